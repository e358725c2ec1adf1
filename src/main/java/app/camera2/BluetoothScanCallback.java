/*
 * Collects Bluetooth LE scan hits into the controller's device list, using the controller's set of
 * known addresses to skip devices already seen and refreshing the list once per new address; batch
 * results and scan failures are ignored.
 */
package app.camera2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

public final class BluetoothScanCallback extends ScanCallback {

    public final CameraController screen;

    public BluetoothScanCallback(CameraController screen) {
        this.screen = screen;
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        BluetoothDevice device = result.getDevice();
        String address;
        BluetoothDeviceInfo deviceItem = new BluetoothDeviceInfo(device.getName(), address = device.getAddress());
        // The address is the dedup key, so a device that reports a different name under the same
        // address is not added again.
        if (!screen.knownAddresses.contains(address)) {screen.deviceList.add(deviceItem); screen.knownAddresses.add(address); screen.refreshDeviceList();}
    }

    @Override public final void onBatchScanResults(List results) {}

    @Override public final void onScanFailed(int errorCode) {}
}
