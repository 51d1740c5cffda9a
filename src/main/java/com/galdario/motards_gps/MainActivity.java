/*
 * Connects method channels to native voice control and file saving. configureFlutterEngine builds
 * a VoskWakeEngine, wraps it in an AudioController for a ZalvaTroController, and registers
 * handlers on the gpx_export and ready_tone channels. The lifecycle callbacks then drive the
 * controller: onResume re-arms it, onPause and onUserLeaveHint refresh it, and onDestroy disposes
 * the controller before the engine. onActivityResult and onRequestPermissionsResult each answer
 * the one pending result kept for the matching request code, then clear it.
 */
package com.galdario.motards_gps;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import fa.d;

import java.io.OutputStream;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import app.zalvatro.ZalvaTroController;
import app.zalvatro.RecognizerSetupTask;
import app.zalvatro.VoskWakeEngine;
import app.zalvatro.VoiceMethodHandler;
import app.zalvatro.VoiceReadyCheck;
import app.task.AudioController;

import pa.n_2;

/** MainActivity : pont natif (enregistrement de fichiers via SAF, commandes vocales). */
public final class MainActivity extends d {
    public static final int REQUEST_NONE = 0;
    /**
     * Only results with this request code are handled by onActivityResult; any other code returns
     * right after the superclass call.
     */
    public final int saveRequestCode = 7284;
    /**
     * Read and cleared together with pendingSaveData on each save result, so a second result with
     * the same code finds null and returns without replying.
     */
    public n_2 pendingSaveResult;
    public byte[] pendingSaveData;
    public VoskWakeEngine wakeEngine;
    public ZalvaTroController voiceController;

    @Override
    public final void configureFlutterEngine(final ga.j_2 messenger) {
        // The engine is built first because the controller below receives it inside an
        // AudioController.
        wakeEngine = new VoskWakeEngine(this, messenger, new VoiceReadyCheck(this, 1), new VoiceReadyCheck(this, 0));
        voiceController = new ZalvaTroController(this, messenger, new AudioController(wakeEngine));
        new qa.r_2(messenger, "galdario/gpx_export").b(new VoiceMethodHandler(this, 0));
        new qa.r_2(messenger, "galdario/ready_tone").b(new VoiceMethodHandler(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Null before configureFlutterEngine has run and after onDestroy, and then resuming does
        // nothing.
        final ZalvaTroController controller = voiceController;
        if (controller != null) {
            // Every transition flag and the deadline are reset, and any queued retryRunnable is
            // removed from the controller's handler, so restart() starts from a cleared state and
            // no old retry runs after it.
            controller.wakeEnabled = true;
            controller.serviceStarting = false;
            controller.deferredStart = false;
            controller.transitionDeadline = 0L;
            controller.restartScheduled = false;
            controller.handler.removeCallbacks(controller.retryRunnable);
            controller.restart();
        }
    }

    @Override
    public final void onPause() {
        ZalvaTroController controller = voiceController;
        if (controller != null) {
            // Listening is turned off before refresh() so the refresh sees the paused state.
            controller.wakeEnabled = false;
            controller.refresh();
        } else {
            // With no controller, the engine is handled directly: unless it is already cancelled,
            // its generation is invalidated and a RecognizerSetupTask is queued on its executor.
            final VoskWakeEngine voskWakeEngine = wakeEngine;
            if (voskWakeEngine != null && !voskWakeEngine.cancelled) {
                voskWakeEngine.invalidateGeneration();
                voskWakeEngine.executor.execute(new RecognizerSetupTask(voskWakeEngine, true, 0));
            }
        }
        super.onPause();
    }

    @Override
    public final void onUserLeaveHint() {
        final ZalvaTroController controller = voiceController;
        if (controller != null) {
            controller.refresh();
        }
        super.onUserLeaveHint();
    }

    @Override
    public final void onDestroy() {
        final ZalvaTroController controller = voiceController;
        if (controller != null) {
            // The controller is disposed before the engine it wraps, and both fields are nulled so
            // later lifecycle callbacks skip them.
            controller.dispose();
        }
        voiceController = null;
        final VoskWakeEngine vosk = wakeEngine;
        if (vosk != null) {
            vosk.dispose();
        }
        wakeEngine = null;
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != saveRequestCode) {
            return;
        }
        // Both pending values are taken and cleared before any check, so pending state never
        // outlives a single result.
        final n_2 pendingResult = pendingSaveResult;
        final byte[] bytes = pendingSaveData;
        pendingSaveResult = null;
        pendingSaveData = null;
        if (pendingResult == null) {
            return;
        }
        // A cancelled activity, a missing Uri or missing bytes is answered with success(null), not
        // with an error.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || bytes == null) {
            pendingResult.success(null);
            return;
        }
        try {
            final Uri uri = data.getData();
            Intrinsics.checkNotNull(uri);
            final OutputStream stream = getContentResolver().openOutputStream(uri);
            // openOutputStream may return null; that case is turned into an exception so it
            // reaches the save_failed reply.
            if (stream == null) {
                throw new IllegalStateException("Impossible d’ouvrir le fichier choisi.");
            }
            try {
                stream.write(bytes);
            } catch (Throwable throwable) {
                // closeFinally closes the stream while keeping the write failure as the exception,
                // which is rethrown to the outer catch.
                CloseableKt.closeFinally(stream, throwable);
                throw throwable;
            }
            stream.close();
            // On success the caller receives the chosen Uri as a string.
            pendingResult.success(uri.toString());
        } catch (Exception exception) {
            pendingResult.error("save_failed", exception.getMessage(), null);
        }
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final VoskWakeEngine vosk = wakeEngine;
        if (vosk != null && requestCode == 7285) {
            // An empty grantResults array counts as denied, so a request that returns no results
            // gives false.
            final boolean granted = grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // The engine's active flag follows the grant, and any waiting result receives the same
            // boolean.
            vosk.active = granted;
            final n_2 pendingResult = vosk.pendingResult;
            if (pendingResult != null) {
                pendingResult.success(granted);
            }
            vosk.pendingResult = null;
        }
        final ZalvaTroController controller = voiceController;
        // The controller's request code only gets a reply; no controller state changes here.
        if (controller != null && requestCode == 7286) {
            final n_2 pendingResult = controller.pendingResult;
            if (pendingResult != null) {
                pendingResult.success(grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            }
            controller.pendingResult = null;
        }
    }

}
