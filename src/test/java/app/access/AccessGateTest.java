/*
 * Robolectric tests of the paid-curve gate on the preset spinner, the curve alert and its
 * don't-show-again choice, purchases held in BillingClient.testPurchases, the donate flow, the
 * store link buttons and the privacy policy and permission pages. Each start goes through
 * Host.start, so a second start inside a test acts as a restart that sees only what was stored.
 * The methods named in FreshStart.Then carry no Test annotation; each one checks what a later
 * start reads back.
 */
package app.access;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import app.billing.BillingClient;
import app.camera2.CameraController;

import com.android.billingclient.api.Purchase;

import lv.brivirio.mcpro24fps.MainActivity;

import lw.brivirio.mcpro24fps.R;

import host.FreshStart;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The access gate: with the store stand-in unpaid the gated curves are marked and picking one opens
 * the curve alert; only a purchase that the test itself hands the stand-in opens access.
 */
@RunWith(FreshStart.class)
public class AccessGateTest {
    /**
     * Builds and starts a new activity through Host; calling it again mid-test acts as a restart.
     */
    ActivityController<MainActivity> start() {
        return Host.start().controller;
    }

    /**
     * Runs everything queued on the main looper, so work posted by clicks and dialogs has happened
     * before the asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds (the billing query answers from its worker). */
    static void idleUntil(BooleanSupplier done, int rounds) throws InterruptedException {
        // Stops at the first round where done holds or after the given number of rounds, each
        // about 10 ms, e.g. 30 rounds wait at most about 300 ms; the last idle runs work posted by
        // the final answer.
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    /**
     * A curve counts as marked when its drop-down row's text view has a right compound drawable,
     * index 2 of getCompoundDrawables being left, top, right, bottom; the row is found by the
     * curve's index in firstSpinnerValues.
     */
    static boolean marked(CameraController fragment, Spinner spinner, int curve) {
        int position = fragment.firstSpinnerValues.indexOf(curve);
        View row = spinner.getAdapter().getDropDownView(position, null, spinner);
        TextView text = row.findViewById(R.id.spinner_text_view);
        return text.getCompoundDrawables()[2] != null;
    }

    /** A user's pick: the touch (TouchListener 0), then the selection, which the spinner hands SelectionListener 0. */
    static void pick(Spinner spinner, CameraController fragment, int curve) {
        long now = SystemClock.uptimeMillis();
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        // The selection uses the curve's index in firstSpinnerValues, not the curve number itself,
        // e.g. curve 23 selects whatever position 23 holds in that list.
        spinner.setSelection(fragment.firstSpinnerValues.indexOf(curve));
        idle();
    }

    @Test
    @FreshStart.Then("theDontShowAgainChoiceIsBack")
    public void unpaidMarksTheGatedCurvesAndPickingOneOpensTheAlertUntilDontShowAgain() {
        MainActivity activity = start().get();
        CameraController fragment = activity.cameraFragment;
        // The billing check must already have finished at start, so hasFullAccess reflects the
        // store's answer.
        assertTrue(fragment.billingHelper.checkFinished);
        assertFalse(fragment.hasFullAccess());
        Spinner spinner = activity.findViewById(R.id.presets_spinner);
        // On an unpaid start curves 23, 30, 35, 44, 50 and 79 carry the mark and 1, 22, 49 and 45
        // do not.
        for (int curve : new int[]{23, 30, 35, 44, 50, 79}) assertTrue("curve " + curve, marked(fragment, spinner, curve));
        for (int curve : new int[]{1, 22, 49, 45}) assertFalse("curve " + curve, marked(fragment, spinner, curve));

        // A free curve applies at once.
        pick(spinner, fragment, 1);
        // Free curve 1 opens no dialog and sets autoValue to 1 at once.
        assertNull(fragment.curveDialog);
        assertEquals(Integer.valueOf(1), CameraController.autoValue);

        pick(spinner, fragment, 23);
        AlertDialog dialog = (AlertDialog) fragment.curveDialog;
        assertTrue(dialog.isShowing());
        // While the alert shows, autoValue still holds the earlier curve 1; the gated curve 23
        // applies only through the positive button.
        assertEquals(Integer.valueOf(1), CameraController.autoValue);
        assertEquals(activity.getString(R.string.m_curve_alert_window_text_limited), shadowOf(dialog).getMessage().toString());
        ((CheckBox) dialog.findViewById(R.id.skip)).setChecked(true);
        // Ticking skip before confirming both applies curve 23 and stores dont_show_curve_alert as
        // true.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Integer.valueOf(23), CameraController.autoValue);
        assertTrue(fragment.appStateHelper.getBooleanPref("dont_show_curve_alert", false));

        // From then on a gated curve stays marked but applies without the alert.
        assertTrue(marked(fragment, spinner, 60));
        // Curve 60 is gated and still marked, yet with the stored choice it applies without the
        // dialog.
        pick(spinner, fragment, 60);
        assertEquals(Integer.valueOf(60), CameraController.autoValue);
    }

    /** Also after a restart, whose start reads the stored choice back. */
    public void theDontShowAgainChoiceIsBack() {
        MainActivity activity = start().get();
        CameraController fragment = activity.cameraFragment;
        Spinner spinner = activity.findViewById(R.id.presets_spinner);
        // On the later start curve 70 is still marked but applies at once, since
        // dont_show_curve_alert was read back as true.
        assertTrue(marked(fragment, spinner, 70));
        pick(spinner, fragment, 70);
        assertNull(fragment.curveDialog);
        assertEquals(Integer.valueOf(70), CameraController.autoValue);
    }

    @Test
    public void cancellingTheCurveAlertPutsTheSpinnerBackOnTheCurrentCurve() {
        MainActivity activity = start().get();
        CameraController fragment = activity.cameraFragment;
        Spinner spinner = activity.findViewById(R.id.presets_spinner);
        // Curve 2 is applied first so there is a current curve to fall back to; cancelling the
        // alert for 60 leaves autoValue at 2, moves the spinner back to 2's position and stores no
        // skip choice.
        pick(spinner, fragment, 2);
        pick(spinner, fragment, 60);
        AlertDialog dialog = (AlertDialog) fragment.curveDialog;
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Integer.valueOf(2), CameraController.autoValue);
        assertEquals(fragment.firstSpinnerValues.indexOf(2), spinner.getSelectedItemPosition());
        assertFalse(fragment.appStateHelper.getBooleanPref("dont_show_curve_alert", false));
    }

    @Test
    public void onlyAPurchaseTheTestHandsTheStoreOpensAccess() {
        // A pending purchase is no purchase.
        BillingClient.testPurchases.add(new Purchase("donation", "token", 2));
        // The only purchase held at this start is not in the PURCHASED state, so access stays
        // closed even though the billing check finished.
        MainActivity activity = start().get();
        assertFalse(activity.cameraFragment.hasFullAccess());
        assertTrue(activity.cameraFragment.billingHelper.checkFinished);

        // Clearing first leaves only the PURCHASED donation for the next start.
        BillingClient.testPurchases.clear();
        BillingClient.testPurchases.add(new Purchase("donation", "token", Purchase.PURCHASED));
        activity = start().get();
        CameraController fragment = activity.cameraFragment;
        assertTrue(fragment.hasFullAccess());
        Spinner spinner = activity.findViewById(R.id.presets_spinner);
        // With full access curve 23 is unmarked and applies without the alert.
        assertFalse(marked(fragment, spinner, 23));
        pick(spinner, fragment, 23);
        assertNull(fragment.curveDialog);
        assertEquals(Integer.valueOf(23), CameraController.autoValue);

        // Access lasts while the store has the purchase: a start without it is gated again.
        BillingClient.testPurchases.clear();
        // This start finds the list empty, so access is decided anew: curve 30 is marked again and
        // picking it opens the alert.
        activity = start().get();
        fragment = activity.cameraFragment;
        spinner = activity.findViewById(R.id.presets_spinner);
        assertTrue(marked(fragment, spinner, 30));
        pick(spinner, fragment, 30);
        assertTrue(fragment.curveDialog.isShowing());
    }

    @Test
    public void donateRunsThePurchaseFlowWhichEndsUnpaidUnlessTheStoreHasThePurchaseWhichIsConsumed() throws InterruptedException {
        MainActivity activity = start().get();
        CameraController fragment = activity.cameraFragment;
        activity.findViewById(R.id.donate).performClick();
        // The condition never holds, so the loop idles all 30 rounds, about 300 ms, letting the
        // flow end before access is checked.
        idleUntil(() -> false, 30);
        assertFalse(fragment.hasFullAccess());

        BillingClient.testPurchases.add(new Purchase("donation", "token", Purchase.PURCHASED));
        activity.findViewById(R.id.donate).performClick();
        // Waits up to 300 rounds, about three seconds, for the billing worker to report the
        // purchase and for access to open.
        idleUntil(fragment::hasFullAccess, 300);
        assertTrue(fragment.hasFullAccess());
        // The donation was consumed: the store has it no more.
        assertTrue(BillingClient.testPurchases.isEmpty());
    }

    @Test
    public void demoAndStoreButtonsOpenTheStorePages() {
        MainActivity activity = start().get();
        View demo = activity.findViewById(R.id.demo_block);
        // The video demo click must show the demo block before the store buttons are tried.
        activity.findViewById(R.id.video_demo).performClick();
        assertEquals(View.VISIBLE, demo.getVisibility());
        String id = activity.getPackageName();
        // buttons and pages are paired by index, so both arrays must keep the same order and
        // length; each link is built from the app's package name.
        int[] buttons = {R.id.demo_button_google, R.id.demo_button_amazon, R.id.demo_button_huawei, R.id.demo_button_samsung, R.id.demo_button_rustore};
        String[] pages = {"market://details?id=" + id, "amzn://apps/android?p=" + id, "appmarket://details?id=" + id,
                "samsungapps://ProductDetail/" + id, "rustore://apps.rustore.ru/app/" + id};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // intent its own button started.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertNotNull(pages[i], intent);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pages[i], intent.getDataString());
        }
        activity.findViewById(R.id.demo_button_close).performClick();
        assertEquals(View.GONE, demo.getVisibility());
    }

    @Test
    @FreshStart.Then("theAcceptedPolicyStaysAccepted")
    public void privacyPolicyShowsUntilAcceptedAndPermissionsOkAsksForCameraAndMicrophone() {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        View accept = activity.findViewById(R.id.privacy_policy_accept);
        // A fresh start shows the policy; accepting hides it and stores privacy_policy_accepted as
        // true.
        assertTrue(accept.isShown());
        accept.performClick();
        assertFalse(accept.isShown());
        assertTrue(activity.cameraFragment.appStateHelper.getBooleanPref("privacy_policy_accepted", false));

        View ok = activity.findViewById(R.id.permissions_ok);
        assertFalse(ok.isShown());
        // Without the camera permission the next resume shows the permissions page.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        controller.pause().resume();
        assertTrue(ok.isShown());
        ok.performClick();
        assertFalse(ok.isShown());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        assertEquals(Manifest.permission.RECORD_AUDIO, asked[1]);
    }

    public void theAcceptedPolicyStaysAccepted() {
        // A new start after acceptance must not show the policy again.
        assertFalse(start().get().findViewById(R.id.privacy_policy_accept).isShown());
    }
}
