/*
 * Covers image and GPU presets, using helpers from the other preset tests. The image test lowers
 * the image contrast, saves it as "Soft", then picks Default and Soft in turn, checking that the
 * value switches and that the selection is stored per camera. The GPU test saves a curve as
 * "Punch" and turns delog on for that preset's number. It then moves the GPU spinner to built-in
 * preset 0 and back to 100, checking the contrast, the delog flag and which views are visible.
 */
package app.camera2.presets;

import android.view.View;
import android.widget.Spinner;

import app.camera2.CameraController;

import lv.brivirio.mcpro24fps.MainActivity;
import lw.brivirio.mcpro24fps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static app.camera2.presets.NamedPresetsTest.buttonNamed;
import static app.camera2.presets.NamedPresetsTest.saveAs;
import static app.camera2.presets.PresetControlsTest.drag;
import static app.camera2.presets.PresetControlsTest.store;
import static app.camera2.presets.ProfilesAndSettingsFileTest.idle;
import static app.camera2.presets.ProfilesAndSettingsFileTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** GPU and image presets: their tabs, wheels, named presets, the GPU spinner and the delog switch. */
@RunWith(RobolectricTestRunner.class)
public class PresetKindsTest {
    @Test
    public void anImageWheelKeepsItsValueAndAPickedImagePresetLoadsItsRecord() {
        MainActivity activity = start().get();
        CameraController fragment = activity.cameraFragment;
        activity.findViewById(R.id.gpu_tab_image).performClick();
        // The tab's wheels are only ready for touches after the looper runs.
        idle();
        assertEquals(1.0f, CameraController.imageContrast, 0.0f);

        // the image contrast wheel tops out at 1.0: a drag down lowers it
        drag(activity.findViewById(R.id.image_preset_contrast), -200);
        float dragged = CameraController.imageContrast;
        // From 1.0, a 200 px drag down gives 0.9.
        assertEquals(0.9f, dragged, 0.001f);

        saveAs(activity, R.id.preset_save, "Soft");
        assertTrue(fragment.imagePrefs.getString("image_preset_100", "").startsWith("100|Soft|"));

        buttonNamed(fragment.presetList, "Default").performClick();
        assertEquals(1.0f, CameraController.imageContrast, 0.0f);
        buttonNamed(fragment.presetList, "Soft").performClick();
        assertEquals(dragged, CameraController.imageContrast, 0.0f);
        // The pick is stored as 100 under image_preset_ followed by cameraId.
        assertEquals(100, store(fragment).getInt("image_preset_" + CameraController.cameraId, -1));
        assertTrue(buttonNamed(fragment.presetList, "Soft").isSelected());
    }

    @Test
    public void aGpuPresetPickedInItsSpinnerBringsBackItsCurveAndItsOwnDelogChoice() {
        MainActivity activity = start().get();
        CameraController fragment = activity.cameraFragment;
        activity.findViewById(R.id.gpu_tab_curve).performClick();
        idle();
        drag(activity.findViewById(R.id.gpu_preset_contrast), 240);
        // A 240 px drag from 1.0 gives 1.6 on the GPU contrast wheel.
        assertEquals(1.6f, CameraController.gpuContrast, 0.001f);
        saveAs(activity, R.id.preset_save, "Punch");
        assertEquals(100, CameraController.selectedGpuPreset.intValue());
        assertTrue(fragment.gpuPrefs.getString("gpu_preset_100", "").startsWith("100|Punch|"));
        android.widget.CompoundButton delog = activity.findViewById(R.id.tonemap_delog);
        delog.setChecked(true);
        // Turned on after the save, delog is stored under gpu_preset_delog_100, the number of the
        // selected preset, so it belongs to Punch.
        assertTrue(store(fragment).getBoolean("gpu_preset_delog_100", false));

        Spinner gpu = fragment.gpuPresetSpinner;
        // Position 0 is built-in preset 0: contrast goes back to 1.0 and delog goes off.
        gpu.setSelection(0);
        idle();
        assertEquals(0, CameraController.selectedGpuPreset.intValue());
        assertEquals(1.0f, CameraController.gpuContrast, 0.0f);
        assertFalse(CameraController.gpuPresetDelog);
        // A built-in preset hides the GPU wheels, not the spinner itself
        assertEquals(View.GONE, fragment.gpuView.getVisibility());
        assertEquals(View.VISIBLE, gpu.getVisibility());

        // The spinner position is looked up from preset number 100; without that entry indexOf
        // would return -1.
        gpu.setSelection(fragment.gpuPresetList.indexOf(100));
        idle();
        assertEquals(100, store(fragment).getInt("gpu_preset_" + CameraController.cameraId, -1));
        assertEquals(1.6f, CameraController.gpuContrast, 0.001f);
        assertTrue(CameraController.gpuPresetDelog);
        assertEquals(View.VISIBLE, fragment.gpuView.getVisibility());
    }
}
