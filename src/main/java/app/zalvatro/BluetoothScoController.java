/*
 * Tracks, answers about and tears down a Bluetooth voice route for the app. On API 31 and above it
 * uses the communication-device API and matches the device by the id kept in commDeviceId. Older
 * releases use the SCO start and stop calls and isBluetoothScoOn. The public fields are state
 * shared with the voice controller and tasks; VoiceStopTask, for example, reads routeId. stopSco
 * removes any queued timeoutTask from the main-thread handler and resets the route flags, so it
 * can be called more than once.
 */
package app.zalvatro;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.VoiceServiceCheck;

import com.galdario.motards_gps.MainActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import l7.BluetoothHeadsets;

public final class BluetoothScoController {
    public final Context context;
    public final VoiceStopTask router;
    public final AudioManager audioManager;
    public final Handler handler;
    /**
     * Runnable queued on handler as a timeout; stopSco removes it so it cannot run after the route
     * is torn down.
     */
    public final VoiceServiceCheck timeoutTask;
    /**
     * Audio mode saved before routing; stopSco reads it to decide whether to return to
     * MODE_NORMAL, then sets it back to null.
     */
    public Integer previousMode;
    /**
     * Identifier of the current route: stopSco(true) clears it, stopSco(false) keeps it, and
     * VoiceStopTask mode 0 acts only while it is non-null.
     */
    public String routeId;
    public boolean usingSco;
    public boolean ducking;
    /**
     * Gates the API 31+ teardown: without it stopSco leaves the communication device untouched.
     */
    public boolean commDevicePending;
    /**
     * Platform id of the device this controller selected, compared with
     * getCommunicationDevice().getId() by both stopSco and isScoActive.
     */
    public Integer commDeviceId;
    /**
     * Master gate for isScoActive: while false it returns false without asking the platform.
     */
    public boolean scoRequested;
    public long scoRequestedAt;
    public String startupError;

    public BluetoothScoController(MainActivity context, VoiceStopTask router) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.router = router;
        this.audioManager = (AudioManager) context.getSystemService(AudioManager.class);
        // Bound to the main looper, so timeoutTask runs on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.timeoutTask = new VoiceServiceCheck(9, this);
    }

    /**
     * Stops the route and resets its state; clearRoute decides whether routeId is also dropped.
     * scoRequestedAt and startupError are not touched here.
     */
    public void stopSco(boolean clearRoute) {
        // Cleared before any platform call, so isScoActive reports false even if a call below
        // throws.
        this.scoRequested = false;
        this.handler.removeCallbacks(this.timeoutTask);
        try {
            // On API 31+ stopBluetoothSco is never called; below 31 the SCO calls run only when
            // usingSco is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (this.commDevicePending) {
                    AudioManager am = this.audioManager;
                    AudioDeviceInfo communicationDevice = am.getCommunicationDevice();
                    Integer id = communicationDevice != null ? Integer.valueOf(communicationDevice.getId()) : null;
                    // only clear the communication device this controller selected
                    if (Intrinsics.areEqual(id, this.commDeviceId)) {
                        this.audioManager.clearCommunicationDevice();
                    }
                }
            } else if (this.usingSco) {
                this.audioManager.stopBluetoothSco();
                this.audioManager.setBluetoothScoOn(false);
            }
            Integer mode = this.previousMode;
            // Example: saved mode 0 with current mode 3 gives MODE_NORMAL; a saved mode of 2, or a
            // current mode of 0, leaves the mode unchanged.
            if (mode != null && mode.intValue() == 0 && this.audioManager.getMode() == 3) {
                this.audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (Throwable e) {
            // Any Throwable is caught and its failure value dropped, so the field resets below run
            // even when a platform call fails.
            ResultKt.createFailure(e);
        }
        this.commDeviceId = null;
        this.previousMode = null;
        this.commDevicePending = false;
        this.usingSco = false;
        this.ducking = false;
        if (clearRoute) {
            this.routeId = null;
        }
    }

    /**
     * True only while a route was requested and the platform confirms it. On API 31+ the current
     * communication device must be a Bluetooth headset and have the id this controller selected.
     */
    public boolean isScoActive() {
        if (!this.scoRequested) {
            return false;
        }
        try {
            // Without BLUETOOTH_CONNECT on API 31+, this returns false instead of querying
            // devices.
            if (!hasBluetoothConnectPermission()) {
                return false;
            }
            int sdk = Build.VERSION.SDK_INT;
            AudioManager audioManager = this.audioManager;
            if (sdk >= Build.VERSION_CODES.S) {
                AudioDeviceInfo communicationDevice = audioManager.getCommunicationDevice();
                Integer deviceId = this.commDeviceId;
                // Example: commDeviceId 12 while the platform now reports device 15 gives false,
                // so a device switched after selection counts as inactive.
                if (communicationDevice == null || !BluetoothHeadsets.isHeadset(communicationDevice)
                        || deviceId == null || communicationDevice.getId() != deviceId.intValue()) {
                    return false;
                }
            } else {
                if (!audioManager.isBluetoothScoOn()) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
            Object outcome = ResultKt.createFailure(e);
            Boolean bool = Boolean.FALSE;
            // A Result.Failure outcome from the error path becomes false.
            if (outcome instanceof Result.Failure)
                outcome = bool;
            return ((Boolean) outcome).booleanValue();
        }
    }

    /**
     * Shared guard for isScoActive and hasScoDevice.
     */
    public boolean hasBluetoothConnectPermission() {
        // Below API 31 no runtime permission is needed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True if any candidate device is a Bluetooth headset. API 31+ scans available communication
     * devices; older releases scan output devices. No permission, an empty list or a
     * Result.Failure outcome gives false.
     */
    public boolean hasScoDevice() {
        // Holds Boolean.TRUE, Boolean.FALSE or a failure object; the single conversion at the end
        // turns any failure into false.
        Object outcome;
        try {
            if (!hasBluetoothConnectPermission()) {
                outcome = Boolean.FALSE;
            } else {
                int sdk = Build.VERSION.SDK_INT;
                AudioManager audioManager = this.audioManager;
                if (sdk >= Build.VERSION_CODES.S) {
                    List<AudioDeviceInfo> availableCommunicationDevices = audioManager.getAvailableCommunicationDevices();
                    if (availableCommunicationDevices == null || availableCommunicationDevices.isEmpty()) {
                        outcome = Boolean.FALSE;
                    } else {
                        Iterator<AudioDeviceInfo> it = availableCommunicationDevices.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                AudioDeviceInfo next = it.next();
                                // A null element throws here; the catch below turns that into
                                // false.
                                Intrinsics.checkNotNull(next);
                                if (BluetoothHeadsets.isHeadset(next)) {
                                    outcome = Boolean.TRUE;
                                    break;
                                }
                            } else {
                                outcome = Boolean.FALSE;
                                break;
                            }
                        }
                    }
                } else {
                    // The output-device array is scanned from index 0 and the loop stops at the
                    // first headset.
                    AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                    Intrinsics.checkNotNullExpressionValue(devices, "getDevices(...)");
                    int index = 0;
                    while (true) {
                        if (index >= devices.length) {
                            outcome = Boolean.FALSE;
                            break;
                        }
                        AudioDeviceInfo audioDeviceInfo = devices[index];
                        int nextIndex = index + 1;
                        Intrinsics.checkNotNull(audioDeviceInfo);
                        if (BluetoothHeadsets.isHeadset(audioDeviceInfo)) {
                            outcome = Boolean.TRUE;
                            break;
                        }
                        index = nextIndex;
                    }
                }
            }
        } catch (Throwable e) {
            outcome = ResultKt.createFailure(e);
        }
        Boolean bool = Boolean.FALSE;
        if (outcome instanceof Result.Failure)
            outcome = bool;
        return ((Boolean) outcome).booleanValue();
    }
}
