package androidx.lifecycle;

import android.os.PowerManager;
import android.os.SystemClock;

import app.zalvatro.BluetoothScoController;

import com.galdario.motards_gps.ZalvaTroForegroundService;

/**
 * Kind 9 checks the requested Bluetooth route until the platform confirms it or 4000 ms pass.
 * Kind 10 keeps the voice service's wake lock held while the service runs.
 */
public final class VoiceServiceCheck implements Runnable {
    public final int kind;
    public final Object target;

    public VoiceServiceCheck(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 9) {
            BluetoothScoController sco = (BluetoothScoController) target;
            if (!sco.scoRequested) {
                return;
            }
            if (sco.isScoActive()) {
                // Confirmed once: the route id is kept and the voice pipeline restarts on it.
                sco.ducking = true;
                sco.routeId = String.valueOf(sco.commDeviceId);
                sco.router.invoke();
            } else if (SystemClock.elapsedRealtime() - sco.scoRequestedAt >= 4000L) {
                sco.startupError = "bluetooth_microphone_unavailable";
                sco.stopSco(false);
                sco.router.invoke();
            } else {
                sco.handler.postDelayed(this, 250L);
            }
        } else if (kind == 10) {
            ZalvaTroForegroundService service = (ZalvaTroForegroundService) target;
            PowerManager.WakeLock lock = service.wakeLock;
            if (ZalvaTroForegroundService.running && lock != null) {
                lock.acquire(10 * 60_000L);
                service.handler.postDelayed(this, 5 * 60_000L);
            }
        }
    }
}
