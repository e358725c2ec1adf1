/*
 * Tests settings profiles and the settings file, and holds the shared helpers that the other
 * preset tests import. start launches the activity through Host, idle runs the main looper's
 * queued work, latestDialog and press handle AlertDialogs, and flushBackground waits on the
 * background executor and then idles. Two tests name a follow-up method with @FreshStart.Then;
 * that method checks values recorded with note by reading them back with noted. The profile test
 * saves, overwrites, applies and deletes one named profile. The file tests export JSON through a
 * create-document result and import it through an open-document result: once after emptying every
 * preference store, and once with a changed "p" field that asks for confirmation.
 */
package app.camera2.presets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.camera2.CameraController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import lv.brivirio.mcpro24fps.MainActivity;
import lw.brivirio.mcpro24fps.R;

import host.FreshStart;
import host.Host;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static host.FreshStart.note;
import static host.FreshStart.noted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings profiles (save, list, apply, delete) and the settings file (export, import). */
@RunWith(FreshStart.class)
public class ProfilesAndSettingsFileTest {
    static ActivityController<MainActivity> start() {
        // Returns Host's ActivityController; callers call get() to reach the activity.
        return Host.start().controller;
    }

    static void idle() {
        // Runs every task now queued on the main looper. Dialogs shown by clicks and posted view
        // updates only exist after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog latestDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    static void press(AlertDialog dialog, int which) {
        // AlertDialog.getButton returns null for a button the dialog lacks, so pressing one it
        // does not have throws.
        dialog.getButton(which).performClick();
        idle();
    }

    static void flushBackground() throws Exception {
        // Blocks until an empty task submitted now has run, then idles so that results posted back
        // to the main thread are applied.
        CameraController.backgroundExecutor.submit(() -> { }).get();
        idle();
    }

    @Test
    public void aProfileSavedUnderANameIsListedAppliedAndDeleted() {
        MainActivity activity = start().get();
        CameraController fragment = activity.cameraFragment;
        String saved = CameraController.codec;

        activity.findViewById(R.id.add_presetslist).performClick();
        idle();
        AlertDialog nameDialog = latestDialog();
        EditText input = findEdit(nameDialog.getWindow().getDecorView());
        input.setText("Evening");
        press(nameDialog, DialogInterface.BUTTON_POSITIVE);

        ViewGroup list = fragment.profileList;
        assertEquals(1, list.getChildCount());
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertEquals("Evening", ((Button) row.getChildAt(0)).getText().toString());
        // The profile store's only key names a separate SharedPreferences file holding that
        // profile's settings.
        String key = fragment.profilePrefs.getAll().keySet().iterator().next();
        assertEquals(saved, activity.getSharedPreferences(key, 0).getString("codec", null));

        // Selecting the profile saves the current settings over it, under the name kept in the dialog
        activity.findViewById(R.id.codec).performClick();
        String stepped = CameraController.codec;
        assertNotEquals(saved, stepped);
        // the colour range setting of the stepped codec, not the range its encoder last reported
        activity.findViewById(R.id.color_range).performClick();
        // In a row, child 0 is the name button, child 1 deletes and child 2 applies. Tapping the
        // name opens an overwrite dialog with the name filled in.
        row.getChildAt(0).performClick();
        idle();
        AlertDialog overwrite = latestDialog();
        assertEquals("Evening", findEdit(overwrite.getWindow().getDecorView()).getText().toString());
        press(overwrite, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getChildCount());
        assertEquals(stepped, activity.getSharedPreferences(key, 0).getString("codec", null));
        // The colour range click stored 1 in the profile.
        assertEquals(1, activity.getSharedPreferences(key, 0).getInt("color_range", -1));
        row = (ViewGroup) list.getChildAt(0);

        activity.findViewById(R.id.codec).performClick();
        assertNotEquals(stepped, CameraController.codec);
        // Applying needs a confirmation before the codec changes back.
        row.getChildAt(2).performClick();
        idle();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(stepped, CameraController.codec);
        // The settings page shows the applied value at once; white balance keeps its saved (automatic) mode
        assertEquals(stepped.toUpperCase(Locale.ROOT), ((TextView) activity.findViewById(R.id.codec)).getText().toString());
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_AUTO, (int) fragment.captureBuilder.get(CaptureRequest.CONTROL_AWB_MODE));

        // Deleting removes the row, the key, and the profile's own preferences XML.
        row.getChildAt(1).performClick();
        idle();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getChildCount());
        assertTrue(fragment.profilePrefs.getAll().isEmpty());
        assertFalse(new File(activity.getDataDir(), "shared_prefs/" + key + ".xml").exists());
    }

    @Test
    @FreshStart.Then("theSavedCurvePresetIsSelectedWithItsValues")
    public void aCurvePresetSavedUnderANameStaysSelectedForTheNextStart() {
        MainActivity activity = start().get();
        saveSteepCurve(activity);
    }

    /** A steeper curve saved as the named preset "Steep", which the save selects. */
    static void saveSteepCurve(MainActivity activity) {
        PresetControlsTest.drag(activity.findViewById(R.id.preset_contrast), 300);
        NamedPresetsTest.saveAs(activity, R.id.preset_save, "Steep");
        // Recorded for the follow-up method, which reads them back with noted.
        note("preset", CameraController.selectedPreset);
        note("contrast", CameraController.presetContrast);
    }

    public void theSavedCurvePresetIsSelectedWithItsValues() {
        steepCurveIsSelected(start().get());
    }

    /** The saved preset is selected, marked and applied: its curve is the one in use. */
    static void steepCurveIsSelected(MainActivity activity) {
        assertEquals(noted("preset"), CameraController.selectedPreset);
        // noted returns an Object, hence the cast to float.
        assertEquals((float) noted("contrast"), CameraController.presetContrast, 0.0f);
        assertTrue(NamedPresetsTest.buttonNamed(activity.cameraFragment.presetList, "Steep").isSelected());
    }

    @Test
    @FreshStart.Then("theFileBringsTheSettingsBackOnAFreshStartWithNoneStored")
    public void settingsExportedToAFileComeBackEqualOnAFreshStart() throws Exception {
        MainActivity activity = start().get();
        activity.findViewById(R.id.codec).performClick();
        note("stepped", CameraController.codec);
        saveSteepCurve(activity);

        activity.findViewById(R.id.export_settings).performClick();
        idle();
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        File file = new File(activity.getCacheDir(), "settings.json");
        // Returning a file Uri with RESULT_OK stands for the user picking a place in the document
        // picker.
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        flushBackground();
        JSONObject written = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // The written JSON must carry at least the keys p, m01 and m09.
        assertTrue(written.has("p") && written.has("m01") && written.has("m09"));
    }

    public void theFileBringsTheSettingsBackOnAFreshStartWithNoneStored() throws Exception {
        // Every preferences file is emptied, so the import is the only source of the expected
        // settings.
        clearAll(RuntimeEnvironment.getApplication());
        MainActivity activity = start().get();
        String stepped = (String) noted("stepped");
        assertNotEquals(stepped, CameraController.codec);

        activity.findViewById(R.id.import_settings).performClick();
        idle();
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        File file = new File(activity.getCacheDir(), "settings.json");
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        assertEquals(stepped, CameraController.codec);
        assertEquals(stepped.toUpperCase(Locale.ROOT), ((TextView) activity.findViewById(R.id.codec)).getText().toString());
        steepCurveIsSelected(activity);
    }

    @Test
    public void aSettingsFileOfAnotherPhoneIsImportedOnlyAfterTheUserContinues() throws Exception {
        MainActivity activity = start().get();
        activity.findViewById(R.id.codec).performClick();
        String stepped = CameraController.codec;
        activity.findViewById(R.id.export_settings).performClick();
        idle();
        File file = new File(activity.getCacheDir(), "other.json");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        flushBackground();
        JSONObject exported = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // The exported file is rewritten with "p" changed. Importing it then shows the
        // incorrect-phone-model dialog and changes nothing until the positive button is pressed.
        exported.put("p", "another phone");
        Files.write(file.toPath(), exported.toString().getBytes(StandardCharsets.UTF_8));
        // Stepping the codec again makes the import's effect visible.
        activity.findViewById(R.id.codec).performClick();

        activity.findViewById(R.id.import_settings).performClick();
        idle();
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        AlertDialog ask = latestDialog();
        assertEquals(activity.getString(R.string.m_incorrect_phone_model), shadowOf(ask).getTitle().toString());
        assertNotEquals(stepped, CameraController.codec);
        press(ask, DialogInterface.BUTTON_POSITIVE);
        assertEquals(stepped, CameraController.codec);
    }

    static void clearAll(Context app) {
        // Each XML name without ".xml" opens that preferences store, and commit clears it
        // synchronously. The files stay in place with their contents emptied. A missing folder
        // means there is nothing to clear.
        File dir = new File(app.getDataDir(), "shared_prefs");
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName().replace(".xml", "");
            app.getSharedPreferences(name, 0).edit().clear().commit();
        }
    }

    static EditText findEdit(android.view.View v) {
        // Depth-first search returning the first EditText found, or null when the tree has none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEdit(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
