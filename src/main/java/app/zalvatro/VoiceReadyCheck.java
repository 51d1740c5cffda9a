package app.zalvatro;

import com.galdario.motards_gps.MainActivity;
import com.galdario.motards_gps.ZalvaTroForegroundService;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 is true when wake listening is on and no service start, deferred start or stop is
 * pending. Otherwise it holds only if listening while locked is possible. It is false with no
 * controller. Other modes report whether the controller asks for the Bluetooth microphone.
 */
public final class VoiceReadyCheck implements Function0 {
    public final int mode;
    public final MainActivity activity;

    public VoiceReadyCheck(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        boolean z = true;
        switch (this.mode) {
            case 0:
                ZalvaTroController zalvaTroController = this.activity.voiceController;
                if (zalvaTroController != null) {
                    if (zalvaTroController.wakeEnabled && !zalvaTroController.serviceStarting
                            && !zalvaTroController.deferredStart
                            && !ZalvaTroForegroundService.stopRequested) {
                        return z;
                    }
                    if (!zalvaTroController.canListenWhileLocked()) {
                        z = false;
                    }
                    return z;
                }
                z = false;
                return z;
            default:
                ZalvaTroController zalvaTroController2 = this.activity.voiceController;
                return zalvaTroController2 != null && zalvaTroController2.bluetoothMicrophoneRequested;
        }
    }
}
