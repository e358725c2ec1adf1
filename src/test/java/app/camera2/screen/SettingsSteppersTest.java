/*
 * Checks the settings page's stepper rows: a click on a row steps it up, and its _down view steps
 * it down. The result must show on the row's label, land in the default SharedPreferences and,
 * where the camera uses it, in lastRepeatingRequest. Steps wrap at both ends, per-camera values
 * use keys that end in the camera id, and some steps restart the session or recreate the activity.
 * Several tests step their change back before they end.
 */
package app.camera2.screen;

import android.content.SharedPreferences;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Range;
import android.view.TextureView;
import android.view.KeyEvent;
import android.widget.TextView;

import app.camera2.CameraController;
import host.FreshStart;
import host.Host;

import lv.brivirio.mcpro24fps.MainActivity;
import lw.brivirio.mcpro24fps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import static app.camera2.screen.ScreenApp.await;
import static app.camera2.screen.ScreenApp.idle;
import static app.camera2.screen.ScreenApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static standin.StandInSession.lastRepeatingRequest;

/** The settings page's steppers; each test starts on fresh statics (FreshStart gives each its own sandbox). */
@RunWith(FreshStart.class)
public class SettingsSteppersTest {
    /**
     * The row's text; the view must be a TextView or the cast throws.
     */
    static String label(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aStepperWrapsAroundAtBothEnds() {
        MainActivity activity = start().get();
        // Down from 0 wraps to 11, the top; the next up click wraps from 11 to 0, which the label
        // shows as the off string.
        activity.findViewById(R.id.grid_type_down).performClick();
        idle();
        assertEquals(11, CameraController.gridType.intValue());
        assertEquals("11", label(activity, R.id.grid_type));
        assertEquals(11, PreferenceManager.getDefaultSharedPreferences(activity).getInt("grid_type", 0));

        activity.findViewById(R.id.grid_type).performClick();
        idle();
        assertEquals(0, CameraController.gridType.intValue());
        assertEquals(activity.getString(R.string.m_off), label(activity, R.id.grid_type));
    }

    @Test
    @FreshStart.Then("thePerCameraSettingIsBack")
    public void aPerCameraSettingIsReadBackAfterARestart() {
        MainActivity activity = start().get();
        // One nr step from 0 gives 1, Fast; the edge down step must reach the zero-shutter-lag
        // mode.
        activity.findViewById(R.id.nr).performClick();
        activity.findViewById(R.id.edge_down).performClick();
        idle();
        assertEquals(1, (int) CameraController.noiseReduction);
        // Noise reduction is saved per camera, under "nr_" plus the cameraId.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("nr_" + CameraController.cameraId, -1));
        // A step goes into the running request at once.
        assertEquals(CaptureRequest.NOISE_REDUCTION_MODE_FAST, (int) lastRepeatingRequest().get(CaptureRequest.NOISE_REDUCTION_MODE));
        assertEquals(CaptureRequest.EDGE_MODE_ZERO_SHUTTER_LAG, (int) lastRepeatingRequest().get(CaptureRequest.EDGE_MODE));
    }

    /**
     * Starts the activity again and expects the saved mode on the static, on the label and in the
     * new request.
     */
    public void thePerCameraSettingIsBack() {
        MainActivity activity = start().get();
        assertEquals(1, (int) CameraController.noiseReduction);
        assertEquals("Fast", label(activity, R.id.nr));
        // The new session's request carries the saved modes.
        assertEquals(CaptureRequest.NOISE_REDUCTION_MODE_FAST, (int) lastRepeatingRequest().get(CaptureRequest.NOISE_REDUCTION_MODE));
        assertEquals(CaptureRequest.EDGE_MODE_ZERO_SHUTTER_LAG, (int) lastRepeatingRequest().get(CaptureRequest.EDGE_MODE));
    }

    @Test
    public void antiBandingStepsThroughTheModesTheCameraLists() {
        Host s = Host.start();
        MainActivity activity = s.activity;
        SharedPreferences prefs = s.prefs();
        // The front camera lists Auto and Off; its first open takes the lowest one and saves it under its own key.
        s.click(R.id.camera);
        assertEquals("1", s.c.cameraDevice.getId());
        // The first open saves 0, Off, under ab_1.
        assertEquals(0, prefs.getInt("ab_1", -1));
        assertEquals("Off", label(activity, R.id.anti_banding));
        // One step goes from Off to Auto, saved as 3, the auto antibanding mode, and sent in the
        // request at once.
        activity.findViewById(R.id.anti_banding).performClick();
        idle();
        assertEquals("Auto", label(activity, R.id.anti_banding));
        assertEquals(3, prefs.getInt("ab_1", -1));
        assertEquals(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_AUTO, (int) lastRepeatingRequest().get(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE));
        // With only two listed modes, the next step wraps back to Off.
        activity.findViewById(R.id.anti_banding).performClick();
        idle();
        assertEquals("Off", label(activity, R.id.anti_banding));
        // The brightness has a key of its own.
        activity.findViewById(R.id.brightness).performClick();
        idle();
        assertEquals(1, prefs.getInt("brightness_1", -1));
        assertEquals(0, prefs.getInt("ab_1", -1));
    }

    @Test
    public void theZoomStyleShowsItsName() {
        MainActivity activity = start().get();
        assertEquals(activity.getString(R.string.m_zoom_by_video_size), label(activity, R.id.zoom_style));
        activity.findViewById(R.id.zoom_style).performClick();
        idle();
        // One step up from the default name gives the float15 one; two steps down from there reach
        // the max one, saved as 100.0 under zoom_style_0.
        assertEquals(activity.getString(R.string.m_zoom_by_float15), label(activity, R.id.zoom_style));
        activity.findViewById(R.id.zoom_style_down).performClick();
        activity.findViewById(R.id.zoom_style_down).performClick();
        idle();
        assertEquals(activity.getString(R.string.m_zoom_max), label(activity, R.id.zoom_style));
        assertEquals(100.0f, PreferenceManager.getDefaultSharedPreferences(activity).getFloat("zoom_style_0", 0), 0);
    }

    @Test
    public void theRealFpsStepRestartsTheSessionAtItsRate() {
        MainActivity activity = start().get();
        activity.findViewById(R.id.real_fps).performClick();
        // await gives the session up to 200 rounds of 10 ms looper time and a 10 ms sleep to come
        // back with a fixed 24 to 24 range.
        await(() -> new Range<>(24, 24).equals(lastRepeatingRequest().get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE)));
        assertEquals("24", label(activity, R.id.real_fps));
    }

    @Test
    public void theScreenModeFitsFillsOrStretchesThePreview() {
        MainActivity activity = start().get();
        TextureView preview = activity.findViewById(R.id.camera_texture);
        float w = preview.getWidth(), h = preview.getHeight();
        float aspect = (float) CameraController.defaultSize.getWidth() / CameraController.defaultSize.getHeight();
        // Fit: the whole frame in its proportions, one side on the screen's edge.
        assertEquals(Math.max(aspect, 1 / aspect), Math.max(w * preview.getScaleX(), h * preview.getScaleY()) / Math.min(w * preview.getScaleX(), h * preview.getScaleY()), 0.01);
        assertEquals(1.0f, Math.max(preview.getScaleX(), preview.getScaleY()), 0.001);
        activity.findViewById(R.id.screen_mode).performClick();
        idle();
        assertEquals("Fill", label(activity, R.id.screen_mode));
        // Fill: the smaller scale is 1 and the other exceeds it, so the frame overflows one side.
        assertEquals(1.0f, Math.min(preview.getScaleX(), preview.getScaleY()), 0.001);
        assertTrue(Math.max(preview.getScaleX(), preview.getScaleY()) > 1.0f);
        activity.findViewById(R.id.screen_mode).performClick();
        idle();
        // The third mode leaves both scales at 1, stretching the frame to the view.
        assertEquals(1.0f, preview.getScaleX(), 0.001);
        assertEquals(1.0f, preview.getScaleY(), 0.001);
    }

    @Test
    public void theContainerTogglesAndItsLabelFollows() {
        MainActivity activity = start().get();
        CameraController screen = activity.cameraFragment;
        String before = CameraController.containerFormat;
        screen.containerLabel.performClick();
        idle();
        String after = CameraController.containerFormat;
        // One click switches the container; it is saved under "container" and its label follows.
        assertTrue(!before.equals(after));
        assertEquals(after, PreferenceManager.getDefaultSharedPreferences(activity).getString("container", ""));
        assertEquals(activity.getString("mov".equals(after) ? R.string.m_ni_container_mov : R.string.m_ni_container_mp4), screen.containerLabel.getText().toString());
        screen.containerLabel.performClick();
        idle();
        // A second click comes back to the first format, so the toggle has two states.
        assertEquals(before, CameraController.containerFormat);
    }

    @Test
    public void aRecordingSettingIsRefusedWhileRecordingButADisplayOneSteps() {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        String codec = CameraController.codec;
        int grid = CameraController.gridType;
        activity.findViewById(R.id.video).performClick();
        idle();
        await(() -> activity.cameraFragment.isRecording);
        // During a recording the codec step is refused while the grid steps from its value to one
        // more.
        activity.findViewById(R.id.codec).performClick();
        activity.findViewById(R.id.grid_type).performClick();
        idle();
        assertEquals(codec, CameraController.codec);
        assertEquals(grid + 1, CameraController.gridType.intValue());
        // The grid back to its default, which outlives the test in this JVM; the user leaves the app.
        activity.findViewById(R.id.grid_type_down).performClick();
        controller.pause().stop().destroy();
    }

    @Test
    public void theLanguageIsSavedAndTheRecreatedActivityUsesIt() {
        ActivityController<MainActivity> controller = start();
        MainActivity before = controller.get();
        before.findViewById(R.id.language).performClick();
        idle();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(before);
        assertEquals("en", prefs.getString("application_language", ""));
        // The language step recreates the activity, so the controller now holds a new instance
        // that uses the saved "en".
        MainActivity after = controller.get();
        assertNotSame(before, after);
        assertEquals("en", after.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Back to the system's language, which outlives the test in this JVM.
        after.findViewById(R.id.language_down).performClick();
        idle();
    }

    @Test
    public void resetAllSettingsRecreatesTheScreenWithTheDefaults() {
        ActivityController<MainActivity> controller = start();
        MainActivity before = controller.get();
        before.findViewById(R.id.codec).performClick();
        before.findViewById(R.id.video_crop).performClick();
        idle();
        assertEquals("HEVC", label(before, R.id.codec));
        String crop = label(before, R.id.video_crop);
        // Clearing the settings removes the saved codec and recreates the activity, where the
        // codec is back to "avc", proportions to 0 and the crop label differs.
        before.findViewById(R.id.clear_settings).performClick();
        idle();
        MainActivity after = controller.get();
        assertNotSame(before, after);
        assertTrue(!PreferenceManager.getDefaultSharedPreferences(after).contains("codec"));
        assertEquals("avc", CameraController.codec);
        assertEquals("AVC", label(after, R.id.codec));
        assertEquals(0, (int) CameraController.videoProportions);
        assertTrue(!crop.equals(label(after, R.id.video_crop)));
    }

    @Test
    public void theVolumeKeysFollowTheirSteppedMapping() {
        MainActivity activity = start().get();
        CameraController screen = activity.cameraFragment;
        // Two down steps from the default reach "Step", saved as 5.
        activity.findViewById(R.id.use_volume_keys_down).performClick();
        activity.findViewById(R.id.use_volume_keys_down).performClick();
        idle();
        assertEquals("Step", label(activity, R.id.use_volume_keys));
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(activity).getInt("use_volume_keys_action", 1));

        long focus = CameraController.firstCounter;
        // With the Step mapping, volume up raises firstCounter and does not record.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        idle();
        assertTrue(CameraController.firstCounter > focus);
        assertEquals(false, screen.isRecording);
        // Back to the default mapping: it outlives the test in this JVM.
        activity.findViewById(R.id.use_volume_keys).performClick();
        activity.findViewById(R.id.use_volume_keys).performClick();
    }

    @Test
    public void theClippingFixAndSaturationTypeRowsStepAndTheOpcodeMethodIsKept() {
        MainActivity activity = start().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        int clipping = CameraController.clippingBugfix;
        int saturation = CameraController.saturationType;
        activity.findViewById(R.id.clipping_bugfix).performClick();
        activity.findViewById(R.id.preset_saturation_type).performClick();
        idle();
        assertEquals(1 - clipping, prefs.getInt("clipping_bugfix", -1));
        assertEquals(activity.getString(clipping == 0 ? R.string.m_yes : R.string.m_no), label(activity, R.id.clipping_bugfix));
        // Saturation type cycles through three values, so 2 steps to 0; the clipping fix toggles,
        // so 1 - clipping.
        int stepped = (saturation + 1) % 3;
        assertEquals(stepped, prefs.getInt("saturation_type", -1));
        assertEquals(String.valueOf(stepped), label(activity, R.id.preset_saturation_type));

        // The opcode method steps, then save stores it and shows "Opcode" with its value in a
        // toast.
        activity.findViewById(R.id.testinfo_opcode_method).performClick();
        activity.findViewById(R.id.testinfo_opcode_save).performClick();
        idle();
        assertEquals(CameraController.testOpcodeMethod, prefs.getInt("testinfo_opcode_method", -1));
        assertEquals("Opcode " + CameraController.testOpcodeMethod, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
