/*
 * Function0 callback run against a ZalvaTroController when voice work stops. Mode 0 acts only
 * while the Bluetooth helper holds a route id. Other modes end a start and may release audio and
 * the Bluetooth route. Every mode ends with notifyState and returns Unit.
 */
package app.zalvatro;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VoiceStopTask implements Function0 {
    public final int mode;
    public final ZalvaTroController session;

    public VoiceStopTask(ZalvaTroController session, int mode) {
        this.mode = mode;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        ZalvaTroController controller = this.session;
        switch (this.mode) {
            case 0:
                if (controller.bluetoothHelper.routeId != null) {
                    controller.audioController.a(Boolean.TRUE);
                    break;
                }
                break;
            default: {
                controller.starting = false;
                // Stops the pending start timeout so it cannot fire after this stop.
                controller.handler.removeCallbacks(controller.timeoutRunnable);
                // Example: stopRequested false, wake disabled and service not running runs
                // audioController.a(TRUE) but skips stopSco, so routeId survives.
                if (com.galdario.motards_gps.ZalvaTroForegroundService.stopRequested || (!controller.wakeEnabled
                        && !com.galdario.motards_gps.ZalvaTroForegroundService.running)) {
                    controller.audioController.a(Boolean.TRUE);
                }
                if (com.galdario.motards_gps.ZalvaTroForegroundService.stopRequested) {
                    controller.bluetoothHelper.stopSco(true);
                }
                break;
            }
        }
        controller.notifyState();
        return Unit.INSTANCE;
    }
}
