/*
 * Keeps the pilot voice foreground service consistent with screen and lock state, and pushes a
 * state map to Dart as "stateChanged" after each change. refresh is the central step: when
 * listening behind the lock screen is not possible, it suspends voice through AudioController and
 * either opens an 800 ms transition window, retried through retryRunnable, or stops the service
 * and Bluetooth SCO. canListenWhileLocked and tryResumeListening read the same flags plus the
 * service's static running and stopRequested fields. After dispose, refresh, restart and
 * notifyState do nothing.
 */
package app.zalvatro;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import app.receivers.ScreenStateReceiver;
import app.task.AudioController;

import com.galdario.motards_gps.MainActivity;
import com.galdario.motards_gps.ZalvaTroForegroundService;

import io.flutter.view.PlatformForwarders;

import java.util.Map;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;

/**
 * Coordinates the pilot voice foreground service with screen and lock state and reports the
 * combined state over the "galdario/pilot_voice_background" channel. Instances register a screen
 * receiver and a service state listener, so dispose must be called to release them.
 */
public final class ZalvaTroController {
    public volatile boolean wakeEnabled;
    public volatile boolean listenRequested;
    public volatile boolean serviceStarting;
    public volatile boolean deferredStart;
    public boolean ignoreScreenState;
    public long transitionDeadline;
    public boolean disposed;
    public boolean starting;
    public boolean restartScheduled;
    public String lastError;
    public volatile boolean bluetoothMicrophoneRequested;
    public pa.n_2 pendingResult;
    public final Activity activity;
    public final AudioController audioController;
    public final qa.r_2 channel;
    public final Handler handler;
    public final BluetoothScoController bluetoothHelper;
    public final VoiceStartTask retryRunnable;
    public final VoiceStartTask timeoutRunnable;
    public final VoiceStopTask serviceListener;
    public final ScreenStateReceiver screenReceiver;

    /**
     * Installs this controller's listener as the service's single static stateListener, replacing
     * any earlier one, and listens for screen off, screen on and unlock broadcasts.
     */
    public ZalvaTroController(MainActivity activity, ga.j_2 messenger, AudioController audioController) {
        this.activity = activity;
        this.audioController = audioController;
        this.channel = new qa.r_2(messenger, "galdario/pilot_voice_background");
        this.handler = new Handler(Looper.getMainLooper());
        this.bluetoothHelper = new BluetoothScoController(activity, new VoiceStopTask(this, 0));
        this.retryRunnable = new VoiceStartTask(this, 0);
        this.timeoutRunnable = new VoiceStartTask(this, 1);
        this.serviceListener = new VoiceStopTask(this, 1);
        this.screenReceiver = new ScreenStateReceiver(2, this);
        ZalvaTroForegroundService.stateListener = this.serviceListener;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PlatformForwarders.registerReceiver(activity, this.screenReceiver, intentFilter);
        } else {
            activity.registerReceiver(this.screenReceiver, intentFilter);
        }
        this.channel.b(new MultiplexedCallback(0, this));
    }

    public final void refresh() {
        // Once serviceStarting is set, as in the stop branch below, refresh returns early, so
        // further screen events do not repeat the stop.
        if (this.disposed || this.serviceStarting) {
            return;
        }
        // Any earlier retry is cancelled so that at most one is pending; it is posted again below
        // when still needed.
        this.handler.removeCallbacks(this.retryRunnable);
        if (!canListenWhileLocked()) {
            // Setting deferredStart keeps canListenWhileLocked false until tryResumeListening
            // clears it inside the transition window.
            this.deferredStart = true;
            boolean z = this.listenRequested && ZalvaTroForegroundService.running && !ZalvaTroForegroundService.stopRequested;
            this.audioController.setSuspended(!z);
            if (z) {
                // Give the lock screen transition a short grace period before suspending the service
                if (this.transitionDeadline == 0) {
                    // The window is opened only once; later refreshes keep the original deadline
                    // rather than extending it.
                    this.transitionDeadline = SystemClock.elapsedRealtime() + 800;
                }
                tryResumeListening();
            } else {
                this.serviceStarting = true;
                this.transitionDeadline = 0L;
                stopService();
                this.bluetoothHelper.stopSco(true);
            }
        }
        // Posts the retry for the time left in the window, at least 1 ms: a window opened at t and
        // refreshed at t+500 gives a 300 ms delay, and once the deadline has passed the retry runs
        // after 1 ms.
        if (this.deferredStart && this.transitionDeadline != 0) {
            long jElapsedRealtime = this.transitionDeadline - SystemClock.elapsedRealtime();
            if (jElapsedRealtime < 1) {
                jElapsedRealtime = 1;
            }
            this.handler.postDelayed(this.retryRunnable, jElapsedRealtime);
        }
        notifyState();
    }

    /** Lifts the voice suspension when the activity is back in front, then publishes the state. */
    public final void restart() {
        if (this.disposed) {
            return;
        }
        this.audioController.setSuspended(false);
        notifyState();
    }

    public final boolean canListenWhileLocked() {
        // True only when listening was requested, no stop or deferral is pending, the service runs
        // without a user stop request and the screen counts as locked.
        return this.listenRequested && !this.serviceStarting && !this.deferredStart && ZalvaTroForegroundService.running && !ZalvaTroForegroundService.stopRequested && isScreenLocked();
    }

    public final boolean tryResumeListening() {
        // Succeeds only inside the open window (deadline set and not yet passed) with every
        // condition of canListenWhileLocked except the deferral; on success it closes the window
        // and clears deferredStart.
        if (this.transitionDeadline == 0 || SystemClock.elapsedRealtime() > this.transitionDeadline || this.serviceStarting || !this.listenRequested || !ZalvaTroForegroundService.running || ZalvaTroForegroundService.stopRequested || !isScreenLocked()) {
            return false;
        }
        this.deferredStart = false;
        this.transitionDeadline = 0L;
        return true;
    }

    public final void dispose() {
        if (this.disposed) {
            return;
        }
        // disposed is set first, so refresh, restart and notifyState return immediately from here
        // on.
        this.disposed = true;
        this.listenRequested = false;
        this.transitionDeadline = 0L;
        this.handler.removeCallbacks(this.retryRunnable);
        this.handler.removeCallbacks(this.timeoutRunnable);
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; any
            // failure here goes to ResultKt.createFailure so disposal continues.
            this.activity.unregisterReceiver(this.screenReceiver);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        // The static listener is cleared only if it is still this controller's, leaving one
        // installed by another controller untouched.
        if (ZalvaTroForegroundService.stateListener == this.serviceListener) {
            ZalvaTroForegroundService.stateListener = null;
        }
        this.channel.b(null);
        pa.n_2 result = this.pendingResult;
        if (result != null) {
            // A pending Dart call is answered with false rather than left unanswered after
            // disposal.
            result.success(Boolean.FALSE);
        }
        this.pendingResult = null;
        this.bluetoothHelper.stopSco(true);
        stopService();
    }

    public final void notifyState() {
        if (!this.disposed) {
            Map mapBuildState = buildState();
            this.channel.a("stateChanged", mapBuildState, null);
        }
    }

    public final boolean isScreenLocked() {
        // ignoreScreenState makes the screen always count as locked; otherwise a non-interactive
        // screen counts as locked even without the keyguard.
        if (this.ignoreScreenState) {
            return true;
        }
        Context context = this.activity;
        if (!context.getSystemService(PowerManager.class).isInteractive()) {
            return true;
        }
        return context.getSystemService(KeyguardManager.class).isKeyguardLocked();
    }

    public final Map<String, Object> buildState() {
        // isTransitioning holds while the deadline is in the future; bluetoothStarting holds for
        // up to 4000 ms after SCO was requested, while SCO is not yet active and no startup error
        // exists; error prefers lastError over the service's errorReason.
        return MapsKt.mapOf(new Pair("supported", Boolean.TRUE), new Pair("isRunning", Boolean.valueOf(ZalvaTroForegroundService.running)), new Pair("isStarting", Boolean.valueOf(this.starting)), new Pair("isScreenLocked", Boolean.valueOf(isScreenLocked())), new Pair("isTransitioning", Boolean.valueOf(this.transitionDeadline > SystemClock.elapsedRealtime())), new Pair("canListenWhileLocked", Boolean.valueOf(canListenWhileLocked())), new Pair("blockedByUser", Boolean.valueOf(ZalvaTroForegroundService.stopRequested)), new Pair("bluetoothAvailable", Boolean.valueOf(this.bluetoothHelper.hasScoDevice())), new Pair("bluetoothActive", Boolean.valueOf(this.bluetoothHelper.isScoActive())), new Pair("bluetoothStarting", Boolean.valueOf(this.bluetoothHelper.scoRequested && !this.bluetoothHelper.isScoActive() && this.bluetoothHelper.startupError == null && SystemClock.elapsedRealtime() - this.bluetoothHelper.scoRequestedAt < 4000L)), new Pair("bluetoothError", this.bluetoothHelper.startupError), new Pair("mustSuspendVoice", Boolean.valueOf(this.deferredStart || this.serviceStarting || ZalvaTroForegroundService.stopRequested)), new Pair("error", this.lastError != null ? this.lastError : ZalvaTroForegroundService.errorReason));
    }

    public final void stopService() {
        // starting is cleared and the pending timeoutRunnable cancelled before the stop request,
        // so that timeout does not fire for a service being stopped.
        this.starting = false;
        this.handler.removeCallbacks(this.timeoutRunnable);
        Context context = this.activity;
        context.stopService(new Intent(context, (Class<?>) ZalvaTroForegroundService.class));
    }
}
