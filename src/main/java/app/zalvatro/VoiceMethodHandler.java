/*
 * Answers named method calls for MainActivity, with the behaviour picked by the mode given at
 * construction. Mode 0 accepts only saveGpx: it stores the bytes and the pending result on the
 * activity and opens the system create-document picker. On that path the reply is left for later,
 * through pendingSaveResult. Every other mode accepts only playReady: it plays a short tone and
 * posts a VoiceTask that releases the generator and replies. Unknown method names get
 * notImplemented in both modes.
 */
package app.zalvatro;

import android.content.Intent;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

import com.galdario.motards_gps.MainActivity;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceMethodHandler implements qa.p_2 {
    public final int mode;
    public final MainActivity activity;

    public VoiceMethodHandler(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(qa.o_2 call, qa.q_2 result) {
        ToneGenerator toneGenerator = null;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                if (!call.a.equals("saveGpx")) {
                    ((pa.n_2) result).notImplemented();
                    return;
                }
                MainActivity mainActivity = this.activity;
                // Only one save may be pending; a second call is rejected instead of overwriting
                // the stored result and bytes.
                if (mainActivity.pendingSaveResult != null) {
                    ((pa.n_2) result).error(
                            "save_in_progress", "Un enregistrement est déjà en cours.", null);
                    return;
                }
                byte[] bytes = (byte[]) call.a("bytes");
                String fileName = (String) call.a("fileName");
                // Both arguments are required; if either is missing the call fails with
                // invalid_gpx and nothing is stored.
                if (bytes == null || fileName == null) {
                    ((pa.n_2) result).error("invalid_gpx", "Le fichier GPX est incomplet.", null);
                    return;
                }
                // Stored before launching the picker; if the launch fails they are cleared again,
                // so the next saveGpx is not rejected as in progress.
                mainActivity.pendingSaveResult = (pa.n_2) result;
                mainActivity.pendingSaveData = bytes;
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("application/gpx+xml");
                intent.putExtra("android.intent.extra.TITLE", fileName);
                try {
                    mainActivity.startActivityForResult(intent, mainActivity.saveRequestCode);
                    return;
                } catch (Exception e) {
                    mainActivity.pendingSaveResult = null;
                    mainActivity.pendingSaveData = null;
                    ((pa.n_2) result).error("save_unavailable", e.getMessage(), null);
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                if (!call.a.equals("playReady")) {
                    ((pa.n_2) result).notImplemented();
                    return;
                }
                try {
                    ZalvaTroController zalvaTroController = this.activity.voiceController;
                    // stream 0 (voice call) while Bluetooth SCO is active, otherwise stream 3 (music)
                    int stream = zalvaTroController != null && zalvaTroController.bluetoothHelper.isScoActive() ? 0 : 3;
                    // 75 is the tone volume on the ToneGenerator 0 to 100 scale.
                    toneGenerator = new ToneGenerator(stream, 75);
                    // The tone lasts 140 ms. The boolean from startTone is what the caller finally
                    // receives.
                    boolean startTone = toneGenerator.startTone(27, 140);
                    // The reply is posted 180 ms later, 40 ms after the tone ends, so releasing
                    // the generator does not cut the tone short; the reply is sent on the main
                    // thread.
                    new Handler(Looper.getMainLooper())
                            .postDelayed(
                                    new VoiceTask(this.activity, (pa.n_2) result, startTone, toneGenerator),
                                    180L);
                    return;
                } catch (Exception e) {
                    // The failure happened before a VoiceTask was posted, so the generator, if
                    // created, is released here and the caller gets false.
                    if (toneGenerator != null) {
                        try {
                            toneGenerator.release();
                        } catch (Throwable releaseError) {
                            ResultKt.createFailure(releaseError);
                        }
                    }
                    ((pa.n_2) result).success(Boolean.FALSE);
                    return;
                }
        }
    }
}
