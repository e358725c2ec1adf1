/*
 * Turns a connected Bluetooth LE device's notifications into controller key events. Once
 * connected, service discovery starts. onServicesDiscovered enables notifications on every
 * characteristic outside the three excluded UUIDs and queues their configuration descriptors,
 * which are written one at a time, each onDescriptorWrite starting the next. Each notification
 * becomes a key code that is learned into one of three key pairs, dispatched for the active pair,
 * or run as a bound button. A disconnect drops the GATT from connectedGatts and closes it.
 */
package app.camera2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.google.firebase.installations.Uh.CameraMiscStrings;

import j4.strings.SuppressionStrings;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lw.brivirio.mcpro24fps.R;

public final class GattCallbackHandler extends BluetoothGattCallback {
    public final CameraController controller;
    public final BluetoothDevice device;
    /**
     * Filled only in onServicesDiscovered and drained from the front by writeNextDescriptor.
     */
    private final ArrayList<BluetoothGattDescriptor> pendingDescriptors = new ArrayList<>();

    public GattCallbackHandler(CameraController cameraController, BluetoothDevice bluetoothDevice) {
        this.controller = cameraController;
        this.device = bluetoothDevice;
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        byte[] value = bluetoothGattCharacteristic.getValue();
        if (value != null && value.length > 0) {
            String text = new String(value, StandardCharsets.UTF_8);
            // The code joins the characteristic UUID and the UTF-8 text of the value, e.g.
            // "<uuid>:A" for the single byte 0x41. Equal text on two characteristics therefore
            // gives two different codes.
            String keyCode = bluetoothGattCharacteristic.getUuid().toString() + ":" + text;
            int binding = -1;
            try {
                // An unmapped code makes get return null, and unboxing that null throws. The catch
                // leaves binding at -1, which the code below treats as unbound.
                binding = (Integer) this.controller.keyCodeMap.get(keyCode);
            } catch (Exception e) {
            }
            // While learning, record each key of a pair unless it is already bound elsewhere
            if (this.controller.learningSecondKeyC) {
                // Only one learning step runs per notification, checked in the order C, B, A, with
                // the second key before the first. Storing a first key turns on learning of that
                // pair's second key, so two presses fill a pair. A second key must differ from the
                // first, and neither key may already be bound.
                if (!keyCode.equals(this.controller.firstKeyC) && binding <= -1) {
                    this.controller.secondKeyC = keyCode;
                    this.controller.learningSecondKeyC = false;
                }
            } else if (this.controller.learningFirstKeyC) {
                if (binding <= -1) {
                    this.controller.firstKeyC = keyCode;
                    this.controller.learningFirstKeyC = false;
                    this.controller.learningSecondKeyC = true;
                }
            } else if (this.controller.learningSecondKeyB) {
                if (!keyCode.equals(this.controller.firstKeyB) && binding <= -1) {
                    this.controller.secondKeyB = keyCode;
                    this.controller.learningSecondKeyB = false;
                }
            } else if (this.controller.learningFirstKeyB) {
                if (binding <= -1) {
                    this.controller.firstKeyB = keyCode;
                    this.controller.learningFirstKeyB = false;
                    this.controller.learningSecondKeyB = true;
                }
            } else if (this.controller.learningSecondKeyA) {
                if (!keyCode.equals(this.controller.firstKeyA) && binding <= -1) {
                    this.controller.secondKeyA = keyCode;
                    this.controller.learningSecondKeyA = false;
                } else {
                    // Only pair A flags a rejected second key, through keyConflict. Pairs B and C
                    // just keep waiting for another key.
                    this.controller.keyConflict = true;
                }
            } else if (this.controller.learningFirstKeyA && binding <= -1) {
                this.controller.firstKeyA = keyCode;
                this.controller.learningFirstKeyA = false;
                this.controller.learningSecondKeyA = true;
            }
            // Dispatch learned keys of the active pair
            if (this.controller.pairAActive) {
                // Dispatch runs after learning on the same notification. So a key just stored as
                // firstKeyA while pair A is active also posts update 14 at once. Only the first
                // active pair is checked, in the order A, B, C.
                if (keyCode.equals(this.controller.firstKeyA)) {
                    CameraHelpers.postUiUpdate(this.controller, 14, this.controller.activity);
                } else if (keyCode.equalsIgnoreCase(this.controller.secondKeyA)) {
                    CameraHelpers.postUiUpdate(this.controller, 15, this.controller.activity);
                }
            } else if (this.controller.pairBActive) {
                if (keyCode.equalsIgnoreCase(this.controller.firstKeyB)) {
                    CameraHelpers.postUiUpdate(this.controller, 16, this.controller.activity);
                } else if (keyCode.equalsIgnoreCase(this.controller.secondKeyB)) {
                    CameraHelpers.postUiUpdate(this.controller, 17, this.controller.activity);
                }
            } else if (this.controller.pairCActive) {
                if (keyCode.equalsIgnoreCase(this.controller.firstKeyC)) {
                    CameraHelpers.postUiUpdate(this.controller, 18, this.controller.activity);
                } else if (keyCode.equalsIgnoreCase(this.controller.secondKeyC)) {
                    CameraHelpers.postUiUpdate(this.controller, 19, this.controller.activity);
                }
            } else if (binding > -1) {
                // No pair is being edited: a bound key runs the function of its button.
                this.controller.runButtonCode(keyCode, binding);
            }
        }
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
        // 0 is BluetoothProfile.STATE_DISCONNECTED and 2 is STATE_CONNECTED. Other states return
        // at once, as does a connection whose discovery started, since onServicesDiscovered
        // carries on from there.
        if (newState != 0) {
            if (newState != 2 || bluetoothGatt.discoverServices()) {
                return;
            }
            // If discovery cannot start, the device entry is switched off and the link is dropped.
            // The tag turns an address such as "AA:BB:CC:DD:EE:FF" into
            // "bt_device_aa_bb_cc_dd_ee_ff".
            this.controller.setDeviceViewState(this.controller.deviceListView.findViewWithTag("bt_device_" + bluetoothGatt.getDevice().getAddress().replace(" ", "").replace(":", "_").toLowerCase()), false);
            bluetoothGatt.disconnect();
        } else {
            this.controller.setDeviceViewState(this.controller.deviceListView.findViewWithTag("bt_device_" + bluetoothGatt.getDevice().getAddress().replace(" ", "").replace(":", "_").toLowerCase()), false);
            // A GATT found in connectedGatts had finished setup, so only a disconnect message
            // shows. Otherwise setup failed, and handleConnectionError runs too.
            if (this.controller.connectedGatts.contains(bluetoothGatt)) {
                this.controller.showMessage(0, this.controller.context.getString(R.string.m_bt_disconnected));
            } else {
                this.controller.showMessage(0, this.controller.context.getString(R.string.m_bt_connection_error));
                this.controller.handleConnectionError();
            }
            // The GATT leaves connectedGatts before refreshDeviceList runs, and close releases it
            // last.
            this.controller.connectedGatts.remove(bluetoothGatt);
            CameraController.refreshDeviceList(this.controller);
            bluetoothGatt.close();
        }
        CameraController.updateBluetoothState(this.controller);
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
        List<BluetoothGattService> services = bluetoothGatt.getServices();
        // With no services the device counts as failed. Its GATT never joins connectedGatts, so
        // the disconnect that follows reports a connection error.
        if (services == null || services.size() == 0) {
            this.controller.setDeviceViewState(this.controller.deviceListView.findViewWithTag("bt_device_" + bluetoothGatt.getDevice().getAddress().replace(" ", "").replace(":", CameraMiscStrings.UNDERSCORE).toLowerCase()), false);
            bluetoothGatt.disconnect();
            CameraController.updateBluetoothState(this.controller);
            return;
        }
        for (BluetoothGattService bluetoothGattService : services) {
            String uuid = bluetoothGattService.getUuid().toString();
            // Services and characteristics matching any of the three controller UUIDs are skipped.
            // All others get notifications enabled locally.
            if (!CameraController.genericAccessUuid.equals(uuid) && !CameraController.genericAttributeUuid.equals(uuid) && !CameraController.deviceInfoUuid.equals(uuid)) {
                ArrayList arrayList = new ArrayList();
                for (BluetoothGattCharacteristic bluetoothGattCharacteristic : bluetoothGattService.getCharacteristics()) {
                    String characteristicUuid = bluetoothGattCharacteristic.getUuid().toString();
                    if (!CameraController.genericAccessUuid.equals(characteristicUuid) && !CameraController.genericAttributeUuid.equals(characteristicUuid) && !CameraController.deviceInfoUuid.equals(characteristicUuid)) {
                        bluetoothGatt.setCharacteristicNotification(bluetoothGattCharacteristic, true);
                        // 00002902-0000-1000-8000-00805f9b34fb is the standard Client
                        // Characteristic Configuration descriptor. Writing
                        // ENABLE_NOTIFICATION_VALUE to it asks the device to send notifications.
                        // Characteristics without this descriptor are enabled only on the phone
                        // side.
                        BluetoothGattDescriptor descriptor = bluetoothGattCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                        if (descriptor != null) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            this.pendingDescriptors.add(descriptor);
                        }
                    }
                }
            }
        }
        // Only the first write starts here; the rest follow from onDescriptorWrite. The status
        // argument of this callback is not checked.
        writeNextDescriptor(bluetoothGatt);
        this.controller.connectedGatts.add(bluetoothGatt);
        this.controller.showMessage(0, this.controller.context.getString(R.string.m_bt_connected));
        this.controller.activity.runOnUiThread(new UiUpdateTask(this.controller, 10));
        CameraController.refreshDeviceList(this.controller);
        // The address goes into a static field and is persisted under BT_DEVICE, so it outlives
        // this handler.
        CameraController.lastDeviceAddress = this.device.getAddress();
        this.controller.appStateHelper.saveString(SuppressionStrings.BT_DEVICE, CameraController.lastDeviceAddress);
        CameraController.updateBluetoothState(this.controller);
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor, int status) {
        // Status is ignored, so a failed write still moves on to the next descriptor.
        writeNextDescriptor(bluetoothGatt);
    }

    // Descriptor writes go one at a time; each completed write starts the next.
    private void writeNextDescriptor(BluetoothGatt bluetoothGatt) {
        // Android's GATT client runs one operation at a time. A true return means a write is in
        // flight, so the loop stops until onDescriptorWrite. A false return drops that descriptor
        // and tries the next. An empty queue does nothing.
        while (!this.pendingDescriptors.isEmpty()) {
            if (bluetoothGatt.writeDescriptor(this.pendingDescriptors.remove(0))) {
                return;
            }
        }
    }
}
