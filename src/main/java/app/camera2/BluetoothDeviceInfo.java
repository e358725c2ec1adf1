package app.camera2;

/** One scanned Bluetooth remote in the device list: its advertised name (may be null) and address. */
public final class BluetoothDeviceInfo {
    public final String name;
    public final String address;

    public BluetoothDeviceInfo(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
