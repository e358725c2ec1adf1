/*
 * Drives the LUT export buttons through the running activity and checks the .cube files they
 * write. The helpers find the newest .cube in a folder, read the text of the latest toast, parse
 * and check a cube file into rows of three floats, and pull the green channel out along the grey
 * diagonal. The single test exports three times: first to the app's external files folder, then to
 * Downloads after switching the output gamut, then again after raising the curve contrast. Each
 * export is followed by flushBackground, so the write has finished before the file is read. The
 * tables are then compared: grey must match across gamuts, pure red must move, and the steeper
 * curve must push grey away from the middle.
 */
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
import static app.camera2.presets.ProfilesAndSettingsFileTest.idle;
import static app.camera2.presets.ProfilesAndSettingsFileTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The .cube export of the current grading, to the app's folder and to Downloads. */
@RunWith(RobolectricTestRunner.class)
public class LutExportTest {
    /**
     * Keeps the .cube with the latest modification time. Because of >=, a tie goes to the file
     * listed later. The test fails when the folder holds no .cube or cannot be listed, because
     * listFiles then returns null and newest stays null.
     */
    static File newestCube(File dir) {
        File newest = null;
        File[] files = dir.listFiles((d, name) -> name.endsWith(".cube"));
        if (files != null) for (File f : files) if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        assertNotNull("no .cube in " + dir, newest);
        return newest;
    }

    /** The text of the latest toast (the app shows its toasts as a view with one text). */
    static String toastText() {
        // The toast's view is cast to a ViewGroup and its first child to a TextView, so a toast
        // built any other way throws instead of returning text.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        android.view.ViewGroup layout = (android.view.ViewGroup) toast.getView();
        return ((android.widget.TextView) layout.getChildAt(0)).getText().toString();
    }

    /** Checks the header and the rows of a .cube file of the size; returns the rows, red changing fastest. */
    static float[][] readCube(File file, int size, String conversion) throws Exception {
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertTrue(lines.get(0), lines.get(0).startsWith("# ") && lines.get(0).contains(" " + conversion + ", size " + size));
        assertEquals("TITLE \"" + file.getName().replace(".cube", "") + "\"", lines.get(1));
        assertEquals("LUT_3D_SIZE " + size, lines.get(2));
        List<String> rows = lines.subList(3, lines.size());
        assertEquals(size * size * size, rows.size());
        float[][] table = new float[rows.size()][3];
        for (int i = 0; i < rows.size(); i++) {
            String[] v = rows.get(i).split(" ");
            assertEquals(rows.get(i), 3, v.length);
            for (int c = 0; c < 3; c++) {
                table[i][c] = Float.parseFloat(v[c]);
                assertTrue(rows.get(i), table[i][c] >= 0.0f && table[i][c] <= 1.0f);
            }
        }
        return table;
    }

    /** The green of the grey axis (r = g = b) at each step. */
    static float[] grey(float[][] table, int size) {
        float[] grey = new float[size];
        // With red changing fastest, entry (r, g, b) is row r + g*size + b*size*size, so the grey
        // point r = g = b = i is row i * (1 + size + size*size). For size 17 the step is 307, and
        // i = 16 reads row 4912, the last row.
        for (int i = 0; i < size; i++) grey[i] = table[i * (1 + size + size * size)][1];
        return grey;
    }

    @Test
    public void exportsOfAnotherGamutAndAnotherGradingDifferAsTheSettingsDo() throws Exception {
        MainActivity activity = start().get();
        CameraController fragment = activity.cameraFragment;
        View root = activity.getWindow().getDecorView();
        // Both choices must take effect, which needs idle, before the info text is read.
        root.findViewWithTag("lut_size_17").performClick();
        root.findViewWithTag("lut_from_1").performClick();
        idle();
        assertEquals("1", fragment.lutFromView.getText().toString());
        assertEquals("LUT 17 Rec709-Rec709 \u2192 Rec709-Linear", fragment.lutSavingInfo.getText().toString());
        activity.findViewById(R.id.lut_saving_other_place).performClick();
        flushBackground();
        assertEquals(activity.getString(R.string.m_save_lut_success), toastText());
        assertEquals(View.GONE, fragment.progressView.getVisibility());
        // The overlay may be null; only when it exists must its save flag be off once the export
        // is done.
        assertFalse(fragment.overlay != null && fragment.overlay.lutSaveActive);
        float[][] rec709 = readCube(newestCube(activity.getExternalFilesDir(null)), 17, "Rec709-Rec709 to Rec709-Linear");

        // Another output gamut: grey stays grey, pure red moves
        root.findViewWithTag("lut_to_gamut_1").performClick();
        idle();
        assertEquals("LUT 17 Rec709-Rec709 \u2192 Rec2020-Linear", fragment.lutSavingInfo.getText().toString());
        activity.findViewById(R.id.lut_saving_downloads).performClick();
        flushBackground();
        assertEquals(activity.getString(R.string.m_save_lut_success_downloads), toastText());
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        float[][] rec2020 = readCube(newestCube(downloads), 17, "Rec709-Rec709 to Rec2020-Linear");
        // Row 16 is r = 16, g = 0, b = 0: full red with no green or blue. Going to the other
        // gamut, its red must drop by more than 0.1 and its green rise by more than 0.01, while
        // the grey diagonal matches within 0.001.
        assertArrayEquals(grey(rec709, 17), grey(rec2020, 17), 0.001f);
        assertTrue(rec2020[16][0] < rec709[16][0] - 0.1f);
        assertTrue(rec2020[16][1] > rec709[16][1] + 0.01f);

        // More contrast on the curve's wheel: darker below the middle grey, brighter above it
        PresetControlsTest.drag(activity.findViewById(R.id.preset_contrast), 200);
        assertEquals(1.5f, CameraController.presetContrast, 0.01f);
        activity.findViewById(R.id.lut_saving_downloads).performClick();
        flushBackground();
        float[] steep = grey(readCube(newestCube(downloads), 17, "Rec709-Rec709 to Rec2020-Linear"), 17);
        float[] flat = grey(rec2020, 17);
        // Steps 4 and 12 of 17 sit either side of step 8. The flat table must be under 0.5 at step
        // 4 and over it at step 12, and the steeper table must be further out at both.
        assertTrue(flat[4] < 0.5f && steep[4] < flat[4]);
        assertTrue(flat[12] > 0.5f && steep[12] > flat[12]);
    }
}
