/*
 * Drives the camera screen's Bluetooth remote through Robolectric's Bluetooth shadows and checks
 * the toasts, icons, saved preferences and controller fields that follow. start enables the
 * adapter and starts the host. connect scans one advertised device, taps its row and completes a
 * GATT connection that offers a single notifying key characteristic. press then delivers key
 * values as notifications of that characteristic, so it needs connect to have run first. Two tests
 * name a follow-up method through FreshStart.Then, which checks what the saved preferences bring
 * back at the next start.
 */
package app.camera2.remote;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import android.app.AlertDialog;

import java.time.Duration;
import java.util.UUID;

import app.camera2.CameraController;
import lw.brivirio.mcpro24fps.R;
import prefs.PreferenceUtils;

import host.FreshStart;
import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Bluetooth remote, played by Robolectric's Bluetooth shadows: scan, connect, learn a key, run its function. */
@RunWith(FreshStart.class)
public class BluetoothRemoteTest {
    /**
     * The remote's address; the device list tags its row with this address in lower case with the
     * colons turned to underscores, as the first test asserts.
     */
    static final String ADDRESS = "AA:BB:CC:DD:EE:01";
    /**
     * The characteristic whose notifications carry the remote's key values; connect builds it and
     * press writes to it.
     */
    static final UUID KEYS = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    /**
     * The controller of the started host; the tests reach its views and its state through it.
     */
    CameraController c;
    /**
     * Stays null until connect creates it, so press works only after connect.
     */
    BluetoothGattCharacteristic keys;

    @Before
    public void start() {
        Host.prepare();
        // The adapter is enabled before the host starts, so the screen finds Bluetooth on from its
        // first run.
        shadowOf(((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        c = Host.start().c;
        // Lets the work that the start posted run before any test touches the screen.
        idle();
    }

    void idle() {
        // Advances the main looper's clock by 300 ms, so delayed tasks that fall due in that span
        // also run; press uses a plain idle, which runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Scans, taps the scanned remote's row, and lets the remote connect with one key characteristic. */
    BluetoothGatt connect() {
        // The remote advertises; the scanner reports it once the scan starts.
        BluetoothAdapter adapter = ((BluetoothManager) c.requireContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // getRemoteDevice gives the device for this address, and its name is set next so the
        // scanned row can show "Remote".
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("Remote");
        // The result is queued before the button is clicked, so the scanner reports it as soon as
        // the scan starts.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0L));
        c.getView().findViewById(R.id.bluetooth).performClick();
        idle();
        // Index 2 of the compound drawables is the end-side drawable, which the scan swaps for an
        // animation.
        assertTrue("the scan runs: the searching animation", ((TextView) c.getView().findViewById(R.id.bluetooth)).getCompoundDrawables()[2] instanceof AnimationDrawable);
        ViewGroup devices = c.getView().findViewById(R.id.camera_remote_devices);
        assertEquals(1, devices.getChildCount());
        assertEquals("Remote", ((TextView) devices.getChildAt(0)).getText().toString());
        devices.getChildAt(0).performClick();
        // Tapping the row opens a GATT on the device, and the first one recorded is the connection
        // under test.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        keys = new BluetoothGattCharacteristic(KEYS, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        service.addCharacteristic(keys);
        // The service is made discoverable before the connection is reported, so discovery after
        // connecting finds the key characteristic.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(ADDRESS);
        idle();
        return gatt;
    }

    /** The remote sends one key value, as a notification of its characteristic. */
    void press(BluetoothGatt gatt, String value) {
        keys.setValue(value.getBytes());
        // The callback is called directly and runs synchronously; the idle that follows runs the
        // UI work it posts.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, keys);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @FreshStart.Then("theRememberedRemoteIsReconnected")
    public void aScannedRemoteConnectsWithItsIconAndToastAndIsRememberedForTheNextStart() {
        connect();
        assertEquals(c.getString(R.string.m_bt_connected), ShadowToast.getTextOfLatestToast());
        assertEquals(1, c.connectedGatts.size());
        assertFalse("the connected icon, no animation", ((TextView) c.getView().findViewById(R.id.bluetooth)).getCompoundDrawables()[2] instanceof AnimationDrawable);
        assertTrue("the overlay shows the remote's icon", c.overlay.bluetoothEnabled);
        // The connected address is saved under "bt_device", which the follow-up method relies on
        // after the next start.
        assertEquals(ADDRESS, PreferenceUtils.getDefaultPreferences(c.requireContext()).getString("bt_device", null));
        assertTrue(c.getView().findViewById(R.id.camera_remote_devices).findViewWithTag("bt_device_aa_bb_cc_dd_ee_01").isActivated());
    }

    /** The next start (the class's, in a fresh sandbox) takes the saved remote to reconnect. */
    public void theRememberedRemoteIsReconnected() {
        assertNotNull("the remote is reconnected after the next start", CameraController.pendingDevice);
        assertEquals(ADDRESS, CameraController.pendingDevice.getAddress());
    }

    @Test
    public void aLostLinkSaysDisconnectedAndAFailedOneSaysError() {
        BluetoothGatt gatt = connect();
        shadowOf(gatt).notifyDisconnection(ADDRESS);
        idle();
        assertEquals(c.getString(R.string.m_bt_disconnected), ShadowToast.getTextOfLatestToast());
        assertTrue(c.connectedGatts.isEmpty());
        assertFalse(c.overlay.bluetoothEnabled);
        // A link that drops before its services were set up is an error, and is not reconnected.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 133, 0);
        // A state change with a status other than success, into the disconnected state (0), is
        // reported here as a connection error.
        idle();
        assertEquals(c.getString(R.string.m_bt_connection_error), ShadowToast.getTextOfLatestToast());
        assertNull(CameraController.pendingDevice);
    }

    @Test
    @FreshStart.Then("theLearnedButtonIsBackAndIsRemoved")
    public void aButtonLearnsItsKeysRunsItsFunctionPersistsAndIsRemoved() {
        BluetoothGatt gatt = connect();
        c.getView().findViewById(R.id.bt_add_button).performClick();
        idle();
        ViewGroup row = (ViewGroup) ((ViewGroup) c.getView().findViewById(R.id.camera_remote_buttons)).getChildAt(0);
        // Short press: learn button, then its function spinner; "zoom in" is function 5 (codes 9 and 10).
        ((Spinner) row.getChildAt(1)).setSelection(2);
        idle();
        // The row's first child is its learn button, which opens the edit overlay that records the
        // next keys.
        row.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, c.buttonEditOverlay.getVisibility());
        press(gatt, "D");
        assertTrue("the press lights the left mark", c.tapIndicatorLeft.isSelected());
        press(gatt, "U");
        assertTrue("the release lights the right mark", c.tapIndicatorRight.isSelected());
        // Tapping the overlay ends the learning before the buttons are saved.
        c.buttonEditOverlay.performClick();
        idle();
        assertEquals(View.GONE, c.buttonEditOverlay.getVisibility());
        // Saving persists the learned button, which the follow-up method expects to find after the
        // fresh start.
        c.getView().findViewById(R.id.bt_save_button).performClick();

        // The learned press starts the zoom move, its release stops it.
        press(gatt, "D");
        // A task is running while the zoom moves, and releasing the key clears it.
        assertNotNull(c.secondCounterTask);
        press(gatt, "U");
        assertNull(c.secondCounterTask);
    }

    @Test
    public void twoButtonsRemovedOneAfterTheOtherLeaveTheThirdSaved() throws Exception {
        ViewGroup buttons = c.getView().findViewById(R.id.camera_remote_buttons);
        // Three buttons, their short presses on the functions listed at 1, 2 and 3 (codes 11, 9 and 7).
        for (int position = 1; position <= 3; position++) {
            c.getView().findViewById(R.id.bt_add_button).performClick();
            idle();
            ((Spinner) ((ViewGroup) buttons.getChildAt(position - 1)).getChildAt(1)).setSelection(position);
            idle();
        }
        for (int i = 0; i < 2; i++) {
            ((ViewGroup) buttons.getChildAt(0)).getChildAt(6).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        }
        assertEquals(1, buttons.getChildCount());
        // The remaining row is the third button, still on the function at position 3.
        assertEquals(3, ((Spinner) ((ViewGroup) buttons.getChildAt(0)).getChildAt(1)).getSelectedItemPosition());
        c.getView().findViewById(R.id.bt_save_button).performClick();
        org.json.JSONArray saved = new org.json.JSONArray(PreferenceUtils.getDefaultPreferences(c.requireContext()).getString("bt_buttons", null));
        assertEquals(1, saved.length());
        // The saved short press keeps code 7, the code of the function at position 3.
        assertEquals(7, saved.getJSONObject(0).getJSONObject("shortButton").getInt("funcDown"));
    }

    /** After a fresh start the saved button is back; its delete button removes it from the saved list. */
    public void theLearnedButtonIsBackAndIsRemoved() {
        ViewGroup buttons = c.getView().findViewById(R.id.camera_remote_buttons);
        assertEquals("the saved button is back", 1, buttons.getChildCount());
        ViewGroup row = (ViewGroup) buttons.getChildAt(0);
        assertEquals("with its function", 2, ((Spinner) row.getChildAt(1)).getSelectedItemPosition());
        assertTrue("and its learned key", row.getChildAt(0).isActivated());

        // The delete asks for confirmation, which the next line accepts.
        row.getChildAt(6).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, buttons.getChildCount());
        // Removing the last button also empties the key-code map, so no key still triggers its
        // function.
        assertTrue(c.keyCodeMap.isEmpty());
        c.getView().findViewById(R.id.bt_save_button).performClick();
        assertEquals("[]", PreferenceUtils.getDefaultPreferences(c.requireContext()).getString("bt_buttons", null));
    }
}
