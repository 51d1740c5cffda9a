/*
 * Runs one of three setup actions chosen by kind, each treating target as a different type. Kind 0
 * restarts the Vosk wake engine; kind 1 stores flag on a nested state object and fires event 23
 * only when the stored value changes; any other kind builds an Android SpeechRecognizer for the
 * plugin, stores it in v0 and registers the plugin as its listener. When no recognizer is stored,
 * the plugin's pending result k0 receives a "recognizerNotAvailable" error and is then cleared.
 */
package app.zalvatro;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.speech.SpeechRecognizer;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import n2.f0_2;

import n3.e0_2;

import r2.a0_2;
import r2.t_2;
import r2.u_2;

public final class RecognizerSetupTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    /**
     * The argument order differs from the field order: target and flag come first, kind last.
     */
    public RecognizerSetupTask(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0: {
                VoskWakeEngine engine = (VoskWakeEngine) target;
                // Recognition is always stopped; flag only decides whether listening restarts
                // afterwards, so false leaves the engine stopped.
                engine.stopRecognition();
                if (flag) {
                    engine.startListening();
                }
                return;
            }
            case 1: {
                u_2 b = ((e0_2) target).b;
                String tag = f0_2.a;
                a0_2 state = b.X;
                // Notify listeners only when the value actually changes
                if (state.Z != flag) {
                    state.Z = flag;
                    state.n.e(23, new t_2(flag));
                }
                return;
            }
            default: {
                z5.j_2 plugin = (z5.j_2) target;
                plugin.d("Creating recognizer");
                if (plugin.q0) {
                    // Bind to the first installed recognition service explicitly
                    Context context = plugin.X;
                    ComponentName name;
                    if (context != null) {
                        // Every installed service answering the RecognitionService intent is
                        // listed and logged; the first becomes the explicit component, and a null
                        // context or empty list leaves name null, which createSpeechRecognizer
                        // treats as the default service.
                        List list = context.getPackageManager()
                                .queryIntentServices(new Intent("android.speech.RecognitionService"), 0);
                        plugin.d("RecognitionService, found: " + list.size());
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            ServiceInfo serviceInfo = ((ResolveInfo) iterator.next()).serviceInfo;
                            if (serviceInfo != null) {
                                plugin.d("RecognitionService: packageName: " + serviceInfo.packageName + ", name: "
                                        + serviceInfo.name);
                            }
                        }
                        ResolveInfo info = (ResolveInfo) CollectionsKt.firstOrNull(list);
                        if (info != null) {
                            ServiceInfo serviceInfo = info.serviceInfo;
                            if (serviceInfo != null) {
                                name = new ComponentName(serviceInfo.packageName, serviceInfo.name);
                            } else {
                                name = null;
                            }
                        } else {
                            name = null;
                        }
                    } else {
                        name = null;
                    }
                    SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(context, name);
                    plugin.d("Setting listener after intent lookup");
                    recognizer.setRecognitionListener(plugin);
                    plugin.v0 = recognizer;
                } else {
                    // On API 31 and later with flag set, an on-device recognizer is preferred when
                    // the device reports that one is available.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && flag) {
                        Context context = plugin.X;
                        if (SpeechRecognizer.isOnDeviceRecognitionAvailable(context)) {
                            Context onDeviceContext = plugin.X;
                            SpeechRecognizer recognizer = SpeechRecognizer.createOnDeviceSpeechRecognizer(onDeviceContext);
                            plugin.d("Setting on device listener");
                            recognizer.setRecognitionListener(plugin);
                            plugin.v0 = recognizer;
                        }
                    }
                    // Falls back to the default recognizer whenever v0 is still null, whether
                    // because flag was false, the API level is below 31 or no on-device
                    // recognition exists.
                    if (plugin.v0 == null) {
                        SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(plugin.X);
                        plugin.d("Setting default listener");
                        recognizer.setRecognitionListener(plugin);
                        plugin.v0 = recognizer;
                    }
                }
                if (plugin.v0 == null) {
                    Log.e("SpeechToTextPlugin", "Speech recognizer null");
                    // k0 receives the error and is then cleared, so the same pending result cannot
                    // be answered again later.
                    pa.n_2 result = plugin.k0;
                    if (result != null) {
                        result.error("recognizerNotAvailable", "Speech recognizer null", "");
                    }
                    plugin.k0 = null;
                }
                return;
            }
        }
    }
}
