/*
 * Foreground service that keeps voice listening running, driven by start and stop intent actions.
 * onStartCommand stops on the stop action, on any other action, or while the static stopRequested
 * flag is set; on the start action it posts the notification, goes foreground and, only on the
 * first start while not running, creates a wake lock and posts timeoutTask on the main handler.
 * The static fields running, stopRequested, errorReason and stateListener are shared across
 * instances, and stateListener is invoked after each successful start, each stop and on destroy.
 * Every path returns START_NOT_STICKY, so the system does not recreate the service after killing
 * it.
 */
package com.galdario.motards_gps;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import androidx.lifecycle.VoiceServiceCheck;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import l7.VoiceNotificationChannel;
import app.zalvatro.PlatformApi;
import app.zalvatro.VoiceStopTask;

/** ZalvaTroForegroundService : service de premier plan pour l’écoute vocale, même écran verrouillé. */
public final class ZalvaTroForegroundService extends Service {
    /**
     * Created on the first start while running is false, then released and cleared by
     * releaseWakeLock.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Main-looper handler; timeoutTask is posted here and removed again in releaseWakeLock.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final VoiceServiceCheck timeoutTask = new VoiceServiceCheck(10, this);

    @Override
    public final IBinder onBind(final Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // areEqual handles null, so a null intent yields a null action that matches neither action
        // string.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.galdario.motards_gps.PILOT_VOICE_STOP")) {
            // Once set, the start branch below refuses to run while this flag stays true.
            stopRequested = true;
            stopVoiceService();
            return START_NOT_STICKY;
        }
        // A null intent, an unknown action or a raised stopRequested all shut the service down.
        if (!Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.galdario.motards_gps.PILOT_VOICE_START") || stopRequested) {
            stopVoiceService();
            return START_NOT_STICKY;
        }
        try {
            VoiceNotificationChannel.create(this);
            final Notification notification = buildNotification();
            // From Android R the notification goes through PlatformApi.startVoiceForeground; older
            // versions call startForeground directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PlatformApi.startVoiceForeground(this, notification);
            } else {
                startForeground(7391, notification);
            }
            // A successful foreground start clears any earlier failure reason.
            errorReason = null;
            // Guards against a second START intent creating another wake lock or posting
            // timeoutTask twice.
            if (!running) {
                running = true;
                final PowerManager powerManager = getSystemService(PowerManager.class);
                final int levelAndFlags = PowerManager.PARTIAL_WAKE_LOCK;
                PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(levelAndFlags,
                        "Acme:ZalvaTro");
                // Not reference counted, so one release frees the lock however many times it was
                // acquired.
                newWakeLock.setReferenceCounted(false);
                wakeLock = newWakeLock;
                final Handler handler = this.handler;
                final VoiceServiceCheck task = this.timeoutTask;
                handler.post(task);
            }
            final VoiceStopTask stateListener = ZalvaTroForegroundService.stateListener;
            if (stateListener != null) {
                stateListener.invoke();
            }
            return START_NOT_STICKY;
        } catch (java.lang.Exception exception) {
            errorReason = "locked_voice_unavailable";
            stopVoiceService();
            return START_NOT_STICKY;
        }
    }

    @Override
    public final void onTaskRemoved(final Intent rootIntent) {
        // Removing the app's task also stops listening.
        stopVoiceService();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public final void onDestroy() {
        // Clears running and releases the lock like stopVoiceService, but without stopForeground
        // or stopSelf.
        running = false;
        releaseWakeLock();
        final VoiceStopTask stateListener = ZalvaTroForegroundService.stateListener;
        if (stateListener != null) {
            stateListener.invoke();
        }
        super.onDestroy();
    }

    public final Notification buildNotification() {
        // Tapping the notification opens MainActivity with SINGLE_TOP, reusing an instance already
        // on top; request code 0 keeps it apart from the stop intent's code 1.
        final PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // The stop button sends the stop action back to this service's onStartCommand.
        final Intent stopIntent = new Intent(this, ZalvaTroForegroundService.class);
        stopIntent.setAction("com.galdario.motards_gps.PILOT_VOICE_STOP");
        final PendingIntent stopPendingIntent = PendingIntent.getService(this, 1, stopIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        final Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = io.flutter.view.PlatformForwarders.notificationBuilder(this);
        } else {
            builder = new Notification.Builder(this);
        }
        // Ongoing, low priority and public visibility keep the notification fixed and shown in
        // full on the lock screen.
        return builder
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle("Commandes vocales Acme")
                .setContentText("Mode Pilote : écoute de « Salut pilote », même écran verrouillé.")
                .setContentIntent(contentIntent)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(Notification.PRIORITY_LOW)
                .addAction(new Notification.Action.Builder(R.drawable.ic_notification,
                        "Arrêter l’écoute", stopPendingIntent).build())
                .build();
    }

    /**
     * running is cleared and the lock released before the listener runs, so the listener already
     * sees the stopped state; stopSelf comes last.
     */
    public final void stopVoiceService() {
        running = false;
        releaseWakeLock();
        stopForeground(Service.STOP_FOREGROUND_REMOVE);
        final VoiceStopTask stateListener = ZalvaTroForegroundService.stateListener;
        if (stateListener != null) {
            stateListener.invoke();
        }
        stopSelf();
    }

    public final void releaseWakeLock() {
        // timeoutTask is removed first so it cannot run after shutdown.
        handler.removeCallbacks(timeoutTask);
        try {
            final PowerManager.WakeLock lock = wakeLock;
            // The isHeld check avoids releasing an unheld lock. A throw goes to
            // ResultKt.createFailure, and the field is cleared anyway.
            if (lock != null && lock.isHeld()) {
                lock.release();
            }
        } catch (final Throwable throwable) {
            ResultKt.createFailure(throwable);
        }
        wakeLock = null;
    }

    /**
     * Static and volatile so every instance and other classes see one shared value; errorReason
     * and stateListener are static but not volatile.
     */
    public static volatile boolean running;
    public static volatile boolean stopRequested;
    public static String errorReason;
    public static VoiceStopTask stateListener;
}
