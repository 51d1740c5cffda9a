/*
 * Runnable whose mode is set by the constructor used. Each constructor packs its arguments into
 * the shared target, data and flag fields, and run() casts them back per mode. Mode 0 frees a
 * ToneGenerator and replies with the tone-start flag. Mode 1 stops a VoskWakeEngine, optionally
 * releases its model and posts a success reply on the engine's main handler. Mode 2 sets a
 * preference, adjusts the notification delegate and then completes the given object whatever
 * happens.
 */
package app.zalvatro;

import com.galdario.motards_gps.MainActivity;

import kotlin.ResultKt;

import m7.h0_2;

import x8.x_2;

public final class VoiceTask implements java.lang.Runnable {
    public final int mode;
    /**
     * A reply object in modes 0 and 1 and a Context in mode 2; the casts in run() rely on mode
     * matching the constructor used.
     */
    public final Object target;
    public final boolean flag;
    public final Object data;

    // case 0: releases the ready tone and answers the channel
    public VoiceTask(MainActivity activity, pa.n_2 result, boolean handled, android.media.ToneGenerator toneGenerator) {
        this.mode = 0;
        this.target = result;
        this.flag = handled;
        this.data = toneGenerator;
    }

    // case 1: stops the wake engine and answers the channel
    public VoiceTask(VoskWakeEngine engine, boolean unloadModel, pa.n_2 result) {
        this.mode = 1;
        this.data = engine;
        this.flag = unloadModel;
        this.target = result;
    }

    // case 2: configures the notification delegate
    public VoiceTask(android.content.Context context, boolean isSupported, u7.k_2 taskCompletionSource) {
        this.mode = 2;
        this.target = context;
        this.flag = isSupported;
        this.data = taskCompletionSource;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                pa.n_2 result = (pa.n_2) this.target;
                android.media.ToneGenerator toneGenerator = (android.media.ToneGenerator) this.data;
                try {
                    // Release errors are caught, so the reply below is sent even if release
                    // throws.
                    toneGenerator.release();
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                result.success(Boolean.valueOf(this.flag));
                return;
            }
            case 1: {
                VoskWakeEngine voskWakeEngine = (VoskWakeEngine) this.data;
                pa.n_2 result = (pa.n_2) this.target;
                // Recognition is stopped first; the model is released only when unloadModel was
                // true.
                voskWakeEngine.stopRecognition();
                if (this.flag) {
                    voskWakeEngine.releaseModel();
                }
                // The reply is posted to the engine's main handler instead of being sent from this
                // thread.
                voskWakeEngine.mainHandler.post(new gb.SuccessReply(result, 3));
                return;
            }
            default: {
                android.content.Context context = (android.content.Context) this.target;
                u7.k_2 completion = (u7.k_2) this.data;
                try {
                    // Work proceeds only when the binder calling uid equals this app's uid;
                    // otherwise the method logs and returns, and finally still completes.
                    if (android.os.Binder.getCallingUid() == context.getApplicationInfo().uid) {
                        android.content.SharedPreferences.Editor edit = h0_2.a(context).edit();
                        edit.putBoolean("proxy_notification_initialized", true);
                        edit.apply();
                        android.app.NotificationManager notificationManager = context
                                .getSystemService(android.app.NotificationManager.class);
                        // isSupported true calls x_2.b. When false, x_2.c runs only if the current
                        // delegate is that package, so any other delegate is left alone.
                        if (this.flag) {
                            x_2.b(notificationManager);
                        } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                            x_2.c(notificationManager);
                        }
                    } else {
                        android.util.Log.e("FirebaseMessaging",
                                "error configuring notification delegate for package " + context.getPackageName());
                        return;
                    }
                } finally {
                    // In finally, so completion.d(null) also runs on the early return and when
                    // anything above throws.
                    completion.d(null);
                }
            }
        }
    }
}
