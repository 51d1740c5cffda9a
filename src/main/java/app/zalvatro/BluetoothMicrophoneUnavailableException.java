package app.zalvatro;

/** Recognition needs the Bluetooth headset microphone and the recording is not routed to it. */
public final class BluetoothMicrophoneUnavailableException extends Exception {
}
