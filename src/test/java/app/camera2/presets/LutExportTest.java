package app.camera2.presets;

import android.os.Environment;
import android.view.View;

import app.camera2.CameraController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import lv.brivirio.mcpro24fps.MainActivity;
import lw.brivirio.mcpro24fps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static app.camera2.presets.ProfilesAndSettingsFileTest.flushBackground;
import static app.camera2.presets.ProfilesAndSettingsFileTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The .cube export of the current grading, to the app's folder and to Downloads. */
@RunWith(RobolectricTestRunner.class)
public class LutExportTest {
    static File newestCube(File dir) {
        File newest = null;
        File[] files = dir.listFiles((d, name) -> name.endsWith(".cube"));
        if (files != null) for (File f : files) if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        assertNotNull("no .cube in " + dir, newest);
        return newest;
    }

    /** The text of the latest toast (the app shows its toasts as a view with one text). */
    static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        android.view.ViewGroup layout = (android.view.ViewGroup) toast.getView();
        return ((android.widget.TextView) layout.getChildAt(0)).getText().toString();
    }

    /** Checks the header and the rows of a .cube file of the size; returns the grey axis (r = g = b). */
    static float[] readCube(File file, int size, String outputGamut) throws Exception {
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertTrue(lines.get(0), lines.get(0).startsWith("# ") && lines.get(0).contains(" to " + outputGamut + "-"));
        assertEquals("TITLE \"" + file.getName().replace(".cube", "") + "\"", lines.get(1));
        assertEquals("LUT_3D_SIZE " + size, lines.get(2));
        List<String> rows = lines.subList(3, lines.size());
        assertEquals(size * size * size, rows.size());
        for (String row : rows) {
            String[] v = row.split(" ");
            assertEquals(row, 3, v.length);
            for (String x : v) {
                float f = Float.parseFloat(x);
                assertTrue(row, f >= 0.0f && f <= 1.0f);
            }
        }
        float[] grey = new float[size];
        for (int i = 0; i < size; i++) grey[i] = Float.parseFloat(rows.get(i * (1 + size + size * size)).split(" ")[1]);
        return grey;
    }

    @Test
    public void twoGradingsExportTwoCubeFilesOfTheChosenSizeThatDifferAsTheSettingsDo() throws Exception {
        MainActivity activity = start().get();
        CameraController fragment = activity.cameraFragment;
        activity.getWindow().getDecorView().findViewWithTag("lut_size_17").performClick();
        assertEquals(17, CameraController.lutSize);

        CameraController.presetContrast = 1.0f;
        activity.findViewById(R.id.lut_saving_other_place).performClick();
        flushBackground();
        assertEquals(activity.getString(R.string.m_save_lut_success), toastText());
        assertEquals(View.GONE, fragment.progressView.getVisibility());
        assertFalse(fragment.overlay != null && fragment.overlay.lutSaveActive);
        float[] flat = readCube(newestCube(activity.getExternalFilesDir(null)), 17, "Rec709");

        CameraController.presetContrast = 1.5f;
        activity.getWindow().getDecorView().findViewWithTag("lut_to_gamut_1").performClick();
        activity.findViewById(R.id.lut_saving_downloads).performClick();
        flushBackground();
        assertEquals(activity.getString(R.string.m_save_lut_success_downloads), toastText());
        float[] steep = readCube(newestCube(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)), 17, "Rec2020");

        // More contrast: darker below the middle grey, brighter above it
        assertTrue(steep[4] < flat[4]);
        assertEquals(flat[8], steep[8], 0.01f);
        assertTrue(steep[12] > flat[12]);
    }
}
