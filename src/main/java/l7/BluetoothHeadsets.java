package l7;

import android.media.AudioDeviceInfo;
import android.os.Build;

/** Whether a device is a Bluetooth SCO or (API 31+) BLE headset. */
public final class BluetoothHeadsets {
    public static boolean isHeadset(AudioDeviceInfo device) {
        return device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && device.getType() == AudioDeviceInfo.TYPE_BLE_HEADSET);
    }
}
