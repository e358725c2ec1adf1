/*
 * Refreshes the whole UI once, after the first global layout of a view, then resumes a pending
 * Bluetooth connection when the permissions are held.
 */
package app.camera2;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CameraController controller;
    public final View view;

    public LayoutReadyListener(CameraController controller, View view) {
        this.controller = controller;
        this.view = view;
    }


    @Override
    public final void onGlobalLayout() {
        // Unregisters first so that later layout passes do not repeat the refresh.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Boolean bool = CameraController.debugEnabled;
        CameraController controller = this.controller;
        // Layout, views, preview, controls, settings and indicators are refreshed in this order,
        // after view sizes are known.
        controller.applyLayout(true);
        controller.updateViews();
        controller.updatePreview(true);
        controller.updateControls(false, false, false, false);
        controller.updateSettings();
        controller.updateIndicators();
        if (CameraController.pendingDevice != null) {
            // API 30 and below checks permissionOld, newer versions check permissionNew. The
            // adapter is fetched once and reused, and a connection is attempted only while it is
            // enabled.
            boolean permissions = Build.VERSION.SDK_INT <= 30 ? controller.hasPermissions(CameraController.permissionOld) : controller.hasPermissions(CameraController.permissionNew);
            if (permissions) {
                if (controller.bluetoothAdapter == null) {
                    controller.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                }
                if (controller.bluetoothAdapter.isEnabled()) {
                    controller.connectDevice(CameraController.pendingDevice);
                }
            }
        }
    }
}
