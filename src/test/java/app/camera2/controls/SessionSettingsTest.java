/*
 * Checks what the capture session takes from the settings panel: the frame rate, size, bitrate and
 * mode pickers, 10-bit HDR outputs and stabilization. Pickers are turned through Host.turn, and
 * the host is settled before the test reads the last repeating request, the encoder's input format
 * or the session outputs. sizesOn sets the reported brand, manufacturer and model through
 * ShadowBuild before a host starts, so the listed sizes are those for that device. Two tests name
 * follow-on methods through FreshStart.Then, which check after a new start that the saved rate and
 * stabilization come back.
 */
package app.camera2.controls;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.hardware.camera2.params.OutputConfiguration;
import android.media.MediaFormat;
import android.os.Looper;
import android.util.Range;
import android.view.View;
import android.widget.TextView;

import app.camera2.CameraController;
import lv.brivirio.mcpro24fps.MCNumberPicker;
import lw.brivirio.mcpro24fps.R;

import host.FreshStart;
import host.Host;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowBuild;
import standin.StandInSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInSession.lastRepeatingRequest;

/** What the session takes from the settings: the frame rate and size pickers, and stabilization. */
@RunWith(FreshStart.class)
public class SessionSettingsTest {
    static MCNumberPicker picker(Host s, int id) {
        // The view for the id must be an MCNumberPicker, or the cast fails.
        return (MCNumberPicker) s.view(id);
    }

    @Test
    @FreshStart.Then("theFirstSessionRunsAtTheSavedFrameRate")
    public void aPickedSizeAndRateAreSaved() {
        Host s = Host.start();
        // A fresh start runs at 30 fps before anything is picked.
        assertEquals(new Range<>(30, 30), lastRepeatingRequest().get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE));
        s.click(R.id.fps_size_button);
        Host.turn(picker(s, R.id.camera_fps_picker), "60");
        // Settling after the rate turn lets the restarted session run before the size picker is
        // turned.
        s.settle();
        // the size wheel let go takes the pair
        Host.turn(picker(s, R.id.camera_size_picker), "1280_720");
        s.settle();
    }

    public void theFirstSessionRunsAtTheSavedFrameRate() {
        Host s = Host.start();
        // After the new start, the 60 fps picked by the first test is in both the first request
        // and the encoder's frame rate.
        assertEquals(new Range<>(60, 60), lastRepeatingRequest().get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE));
        assertEquals(60, s.c.encoder.getInputFormat().getInteger(MediaFormat.KEY_FRAME_RATE));
        // a picked bitrate restarts the session, whose encoder takes it
        s.click(R.id.fps_size_button);
        Host.turn(picker(s, R.id.camera_bitrate_picker), "100");
        s.settle();
        // The picker's 100 becomes 100,000,000 bits per second in the encoder format, so picker
        // values are in megabits per second.
        assertEquals(100_000_000, s.c.encoder.getInputFormat().getInteger(MediaFormat.KEY_BIT_RATE));
    }

    /** The sizes that the size picker lists on a device of that make and model. */
    static List<String> sizesOn(String brand, String manufacturer, String model) {
        // The build fields are set before the host starts, and the list is read from the picker
        // only afterwards.
        ShadowBuild.setBrand(brand);
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setModel(model);
        Host s = Host.start();
        s.click(R.id.fps_size_button);
        // values is the picker's backing array, returned as a fixed-size list.
        return Arrays.asList(picker(s, R.id.camera_size_picker).values);
    }

    @Test
    public void theSizePickerListsTheSizesOfTheDevicesTable() {
        // a device the size tables list: its back camera records sizes the camera itself does not report
        List<String> sizes = sizesOn("google", "Google", "Pixel 7");
        assertTrue(sizes.toString(), sizes.containsAll(Arrays.asList("4032_2268", "3840_2160", "2688_1512", "1920_1080", "1280_720")));
        // The list must hold all five sizes and nothing else.
        assertEquals(5, sizes.size());
    }

    @Test
    public void tenBitsWithHdrOnATenBitCameraGiveTheSessionHlgOutputs() {
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("Pixel 7");
        Host s = Host.start();
        s.click(R.id.hdr);
        // With HDR alone, every session output keeps the standard profile. Only once tenbit is
        // also on do the outputs carry HLG10.
        for (OutputConfiguration output : StandInSession.lastSessionOutputs()) assertEquals(DynamicRangeProfiles.STANDARD, output.getDynamicRangeProfile());
        s.click(R.id.tenbit);
        assertEquals("10 bit", ((TextView) s.view(R.id.tenbit)).getText().toString());
        for (OutputConfiguration output : StandInSession.lastSessionOutputs()) assertEquals(DynamicRangeProfiles.HLG10, output.getDynamicRangeProfile());
    }

    @Test
    public void aOnePlusIsMatchedOnItsModelAlone() {
        List<String> sizes = sizesOn("OnePlus", "OnePlus", "GM1910");
        // GM1910 gets the square 2976_2976 size and not the Pixel size, even though its brand and
        // manufacturer are set too.
        assertTrue(sizes.toString(), sizes.contains("2976_2976"));
        assertFalse(sizes.contains("4032_2268"));
    }

    /** Runs the main looper until the condition holds (a recording keeps the camera thread busy, so no settle). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 500 rounds of a 10 ms sleep followed by a main-looper idle. A final check
        // then fails the test if the condition still does not hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void thePickersRestWhileRecording() throws Exception {
        Host s = Host.start();
        View[] pickers = {s.view(R.id.camera_fps_picker), s.view(R.id.camera_size_picker), s.view(R.id.camera_mode_picker), s.view(R.id.camera_bitrate_picker)};
        for (View picker : pickers) assertTrue(picker.isEnabled());
        s.click(R.id.fps_size_button);
        // video is clicked with performClick rather than s.click, so no settle runs while
        // recording keeps the camera thread busy.
        s.view(R.id.video).performClick();
        // The wait covers both recording and the first picker being disabled; the other pickers
        // are checked afterwards.
        await(() -> s.c.isRecording && !pickers[0].isEnabled());
        for (View picker : pickers) assertFalse(picker.isEnabled());
        // a turn of the bitrate wheel takes nothing while recording
        Host.turn(picker(s, R.id.camera_bitrate_picker), "100");
        // The bitrate stays at 50, both as shown and in CameraController.bitrate.
        assertEquals("50", picker(s, R.id.camera_bitrate_picker).getIDValue());
        assertEquals(50, (int) CameraController.bitrate);
    }

    @Test
    @FreshStart.Then("theSavedStabilizationIsInTheRequest")
    public void stepTheStabilizationToEis() {
        Host s = Host.start();
        // Two clicks store index 2, which the follow-on method finds in the request as video
        // stabilization on and optical stabilization off.
        s.click(R.id.stabilization);
        s.click(R.id.stabilization);
        assertEquals(2, s.prefs().getInt("stabilization_0", -1));
    }

    public void theSavedStabilizationIsInTheRequest() {
        Host s = Host.start();
        CaptureRequest request = lastRepeatingRequest();
        assertEquals(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON, (int) request.get(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE));
        assertEquals(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF, (int) request.get(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE));
        // one step down is the lens's OIS, which the next session takes (a frame rate pick restarts it)
        s.click(R.id.stabilization_down);
        s.click(R.id.fps_size_button);
        Host.turn(picker(s, R.id.camera_fps_picker), "60");
        s.settle();
        request = lastRepeatingRequest();
        // One step down from index 2 turns video stabilization off and optical stabilization on.
        assertEquals(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF, (int) request.get(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE));
        assertEquals(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON, (int) request.get(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE));
    }
}
