/*
 * Runnable that settles wake listening for a ZalvaTroController after a start attempt. Mode 0
 * checks window focus and the lock state. Other modes handle a start that never brought the
 * foreground service up.
 */
package app.zalvatro;

public final class VoiceStartTask implements java.lang.Runnable {
    public final int mode;
    public final ZalvaTroController session;

    public VoiceStartTask(ZalvaTroController session, int mode) {
        this.mode = mode;
        this.session = session;
    }

    @Override
    public final void run() {
        ZalvaTroController zalvaTroController = this.session;
        switch (this.mode) {
            case 0:
                // Wake on, window focused and screen unlocked: the deferred start and its deadline
                // are cleared and nothing else changes.
                if (zalvaTroController.wakeEnabled
                        && zalvaTroController.activity.hasWindowFocus()
                        && !zalvaTroController.isScreenLocked()) {
                    zalvaTroController.deferredStart = false;
                    zalvaTroController.transitionDeadline = 0L;
                } else if (!zalvaTroController.wakeEnabled
                        && !zalvaTroController.tryResumeListening()
                        && !zalvaTroController.canListenWhileLocked()) {
                    // listening could not resume: stop the service and release the Bluetooth route
                    zalvaTroController.serviceStarting = true;
                    zalvaTroController.deferredStart = true;
                    zalvaTroController.transitionDeadline = 0L;
                    zalvaTroController.audioController.a(Boolean.TRUE);
                    zalvaTroController.stopService();
                    zalvaTroController.bluetoothHelper.stopSco(true);
                }
                zalvaTroController.notifyState();
                break;
            default: {
                // Still starting while the service is not running counts as a failed start: the
                // service is stopped and lastError records locked_voice_unavailable. If the start
                // already finished, this mode does nothing, not even notifyState.
                if (zalvaTroController.starting
                        && !com.galdario.motards_gps.ZalvaTroForegroundService.running) {
                    zalvaTroController.starting = false;
                    zalvaTroController.lastError = "locked_voice_unavailable";
                    zalvaTroController.stopService();
                    zalvaTroController.notifyState();
                    break;
                }
                break;
            }
        }
    }
}
