/*
 * Routes many callback interfaces through one object: the kind code fixed at construction picks
 * the branch each method runs, and target is cast to whatever type that branch expects.
 * Future-completer hooks, state appliers, task and location results, camera frames and two
 * method-channel handlers all share this dispatch. The channel handlers keep their state in the
 * target objects between calls. For the wake engine the order start, beginCommand, finishCommand
 * matters, because each step checks counters that the one before it sets. A kind that does not
 * match the cast in a method ends in a ClassCastException.
 */
package app.zalvatro;

import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.galdario.motards_gps.ZalvaTroForegroundService;

import com.google.common.util.concurrent.ListenableFuture;
import eb.g0_2;

import f0.a1_2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import h3.c1_2;

import io.flutter.view.PlatformForwarders;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import k2.e0_2;
import k2.h0_2;
import k2.k0_2;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.internal.ContextScope;
import l0.f1_2;
import l0.g1_2;
import l0.s_2;
import l0.w_2;

import l7.VoiceNotificationChannel;
import l7.jd_2;
import l7.q9;

import n2.f0_2;

import o2.t_2;

import org.json.JSONException;
import org.json.JSONObject;

import q.c0_2;
import q.o0_2;

import r2.u_2;
import r2.z_2;

import w4.b0_2;

/**
 * Shared implementation of several callback interfaces. {@link #kind} selects the behaviour
 * and {@link #target} holds the object the callback works on.
 */
public final class MultiplexedCallback implements qa.p_2, qa.c_2, e1.j_2, f1_2, n2.j_2, p3.h_2, t_2, u7.e_2, u7.g, u7.f_2, u7.c_2 {
    /**
     * Branch selector read by D, a, b, c, onComplete and onMethodCall. Methods that never test it
     * act on target regardless of its value.
     */
    public final int kind;
    /**
     * Held as Object and cast per branch, so each kind must be paired with a target of the exact
     * type its branches cast to.
     */
    public final Object target;

    /**
     * Stores the pair unchanged; no check ties the kind to the target's type.
     */
    public MultiplexedCallback(int i, Object obj) { this.kind = i; this.target = obj; }

    /**
     * Hands the completer to the target in a kind-specific way and returns a descriptive label
     * string. Kinds 19, 6, 3 and 4 have their own cases. Any other kind falls to default even
     * though it is written between them, and that branch treats target as v0.k_2.
     */
    @Override
    public Object D(e1.i_2 completer) {
        switch (kind) {
            case 19: {
                // Storing the completer in field o lets the target finish the future later. The
                // returned label includes the target's hash code.
                v0.i_2 f = (v0.i_2) target;
                f.o = completer;
                return "SettableFuture hashCode: " + f.hashCode();
            }
            case 6: {
                ListenableFuture f = (ListenableFuture) target;
                // The future and the completer are passed together with the value from jd_2.a().
                // The label wraps the future's own string form.
                q0.g.e(false, f, completer, jd_2.a());
                return "nonCancellationPropagating[" + f + "]";
            }
            default: {
                v0.k_2 i = (v0.k_2) target;
                i.r0 = completer;
                return "SurfaceOutputImpl close future complete";
            }
            case 3: {
                ((Job) target).invokeOnCompletion(new b0.m_2(10, completer));
                return "Job.asListenableFuture";
            }
            case 4: {
                c0_2 c = (c0_2) target;
                // Launches with an empty extra context and default start in the coroutine scope
                // held by c.g_2, so the work is queued immediately rather than lazily.
                BuildersKt.launch((ContextScope) c.g_2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new b0.q_2(c, completer, null, 3));
                return "FetchData for PipeCameraPresence0";
            }
        }
    }

    /**
     * Applies the target's data to the passed object s. Kinds 7 to 12 call a k0_2 method, kinds 14
     * and 15 write to s2.g, and every other kind, including the 16 set by the five-argument
     * constructor, uses the default branch.
     */
    @Override
    public void a(Object s) {
        switch (kind) {
            case 14: ((s2.g) s).o = (h0_2) target; return;
            // Kinds 10 and 7 both call k, but kind 10 passes a nested value read from the u_2
            // target rather than the target itself.
            case 10: ((k0_2) s).k(((u_2) target).X.R); return;
            case 9: ((k0_2) s).n((m2.c_2) target); return;
            case 8: ((k0_2) s).c((k2.e_2) target); return;
            case 7: ((k0_2) s).k((k2.c0_2) target); return;
            case 12: ((k0_2) s).v((List) target); return;
            case 15: {
                r2.c_2 o = (r2.c_2) target;
                s2.g b = (s2.g) s;
                // Adds to the existing totals rather than replacing them, so applying the same
                // target twice counts it twice. For example, y of 2 and g of 3 give 5 after one
                // call and 8 after two.
                b.y += o.g;
                b.z += o.e;
                return;
            }
            case 11: ((k0_2) s).D((e0_2) target); return;
            default: {
                e3.g d = (e3.g) target;
                s2.g b = (s2.g) s;
                // getClass() is called only for its null check, so a null s fails here before w is
                // written.
                b.getClass();
                b.w = d.X;
                return;
            }
        }
    }

    /**
     * Kind 21 uses p3.b_2.f and every other kind uses p3.b_2.g. Both receive the time and c along
     * with field c of the b0_2 target.
     */
    @Override
    public void b(long timeUs, n2.r_2 c) {
        if (kind == 21) {
            p3.b_2.f(timeUs, c, ((b0_2) target).c);
        } else {
            p3.b_2.g(timeUs, c, ((b0_2) target).c);
        }
    }

    /**
     * Kind 25 ignores the argument and passes the target's own field f to its h method. Other
     * kinds require the argument to be a Location and forward it to the listener.
     */
    @Override
    public void c(Object bindings) {
        if (kind == 25) {
            x5.d notifier = (x5.d) target;
            notifier.h(notifier.f);
        } else {
            ((ee.t_2) target).b((Location) bindings);
        }
    }

    /**
     * Converts v by multiplying by the table's e and dividing by one million, then passes the
     * result to f0_2.k with bounds 0 and j - 1. For example, v of 2,000,000 with e of 44,100 gives
     * 88,200 before that call. Multiplying before dividing keeps the fraction that dividing first
     * would drop.
     */
    @Override
    public long d(long v) {
        p3.t_2 table = (p3.t_2) target;
        return f0_2.k(v * table.e / 1000000L, 0L, table.j - 1L);
    }

    /**
     * Handles an image-available event from the reader. A null latest image does nothing. A frame
     * that passes the settled check is pushed on the front of the deque, and any other frame is
     * closed at once. An IllegalStateException from acquiring the image is caught and logged only
     * when q9.f() is true.
     */
    @Override
    public void e(g1_2 reader) {
        o0_2 h = (o0_2) target;
        Intrinsics.checkNotNullParameter(reader, "reader");
        try {
            f0.g1_2 pendingImage = reader.acquireLatestImage();
            if (pendingImage != null) {
                z_2 fq = h.c;
                fq.getClass();
                a1_2 frameMetadata = pendingImage.B();
                // s stays null unless the metadata is an r0.b_2, and a null s sends the frame to
                // the close path below.
                w_2 s = null;
                if (frameMetadata instanceof r0.b_2) {
                    s = ((r0.b_2) frameMetadata).a;
                }
                // Only frames with settled focus, exposure and white balance are queued.
                if (s != null && (s.g() == l0.t_2.LOCKED_FOCUSED || s.g() == l0.t_2.PASSIVE_FOCUSED)
                        && s.e() == s_2.CONVERGED && s.d() == l0.u_2.CONVERGED) {
                    Object toClose = null;
                    synchronized (fq.Z) {
                        // When three or more frames are already queued, the object fq.F() returns
                        // is kept for closing. The new frame is still added, so a queue of 3
                        // briefly holds 4 before the kept object is handled.
                        if (((ArrayDeque) fq.Y).size() >= 3) {
                            toClose = fq.F();
                        }
                        ((ArrayDeque) fq.Y).addFirst(pendingImage);
                    }
                    // Closing happens after the synchronized block, so the lock on Z is not held
                    // during close. A held object is closed only when j0 is set.
                    if ((c1_2) fq.j0 == null || toClose == null) {
                        return;
                    }
                    ((f0.g1_2) toClose).close();
                    return;
                }
                ((c1_2) fq.j0).getClass();
                // This close runs only after reading j0, so a null j0 throws before the unsettled
                // frame is closed.
                pendingImage.close();
            }
        } catch (IllegalStateException e) {
            if (q9.f()) Log.e("CXCP", "Failed to acquire latest image");
        }
    }

    /**
     * Handles a reply carrying a JSON object. A null reply or a missing or non-boolean "handled"
     * leaves handled false. Either way f is called exactly once, so the pending key event is
     * always answered.
     */
    @Override
    public void i(Object o) {
        g0_2 c = (g0_2) target;
        boolean handled = false;
        if (o != null) {
            try {
                handled = ((JSONObject) o).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((aa.c_2) c.Y).f(handled);
    }

    /**
     * Kind 24 reports whether location permission is held. A failed task or a null result reports
     * locationServicesDisabled, and otherwise the answer is true if either the fine or the coarse
     * flag is set. Every other kind passes the Intent target to x8.k0_2.b and ignores the task.
     */
    @Override
    public void onComplete(u7.j_2 task) {
        if (kind == 24) {
            pa.n_2 callback = ((ba.z_2) target).a;
            if (!task.i()) {
                w5.b_2 geolocatorError = w5.b_2.locationServicesDisabled;
                callback.error(geolocatorError.toString(), geolocatorError.a(), null);
            } else {
                q7.e_2 previousLocationStatus = (q7.e_2) task.g();
                if (previousLocationStatus != null) {
                    q7.g permission = previousLocationStatus.a.Y;
                    // A null permission object counts as neither grant, so the answer is false
                    // rather than an error.
                    boolean isFineLocationGranted = permission != null && permission.X;
                    boolean isCoarseLocationGranted = permission != null && permission.Y;
                    callback.success(isFineLocationGranted || isCoarseLocationGranted);
                } else {
                    w5.b_2 geolocatorError2 = w5.b_2.locationServicesDisabled;
                    callback.error(geolocatorError2.toString(), geolocatorError2.a(), null);
                }
            }
            return;
        }
        x8.k0_2.b((Intent) target);
    }

    /**
     * The exception is not passed on; the listener gets the fixed errorWhileAcquiringPosition
     * code, and the log line is the only trace of the failure.
     */
    @Override
    public void onFailure(Exception e) {
        ee.t_2 listener = (ee.t_2) target;
        Log.e("Geolocator", "Error trying to get last the last known GPS location");
        listener.a(w5.b_2.errorWhileAcquiringPosition);
    }

    /**
     * Kind 0 serves the controller's channel and every other kind serves the wake engine's. Each
     * branch sends exactly one reply per call, through success, error or notImplemented, except
     * where the reply is deferred.
     */
    @Override
    public void onMethodCall(qa.o_2 call, qa.q_2 result) {
        switch (kind) {
            case 0: {
                ZalvaTroController c = (ZalvaTroController) target;
                Intrinsics.checkNotNullParameter(call, "call");
                String str = call.a;
                // The numeric cases are hash codes of the method names that a string switch
                // compiles to. The equals check guards each one, so a colliding name breaks out to
                // notImplemented.
                switch (str.hashCode()) {
                    case -804429082:
                        if (str.equals("configure")) {
                            // Each flag is true only when the argument is exactly Boolean.TRUE; an
                            // absent key or any other value counts as false.
                            boolean enabled = Intrinsics.areEqual(call.a("enabled"), Boolean.TRUE);
                            boolean pilotActive = Intrinsics.areEqual(call.a("pilotActive"), Boolean.TRUE);
                            boolean resetUserStop = Intrinsics.areEqual(call.a("resetUserStop"), Boolean.TRUE);
                            // The static stop flag is cleared only when wake is enabled, so a
                            // reset request made while wake is disabled keeps the stop in force
                            // for the checks below.
                            if (resetUserStop && c.wakeEnabled) {
                                ZalvaTroForegroundService.stopRequested = false;
                            }
                            c.listenRequested = enabled && pilotActive;
                            // The Bluetooth microphone also requires pilotActive, so disabling the
                            // pilot releases the headset through stopSco(true) below.
                            c.bluetoothMicrophoneRequested = Intrinsics.areEqual(call.a("bluetoothMicrophone"), Boolean.TRUE) && pilotActive;
                            if (c.bluetoothMicrophoneRequested && !ZalvaTroForegroundService.stopRequested) {
                                if (c.wakeEnabled && !c.deferredStart && !c.isScreenLocked()) {
                                    // Route the microphone input to the connected Bluetooth headset.
                                    BluetoothScoController microphone = c.bluetoothHelper;
                                    AudioManager audioManager = microphone.audioManager;
                                    // An earlier request still in progress is left alone, so
                                    // calling configure again does not restart the route or clear
                                    // its error.
                                    if (!microphone.scoRequested) {
                                        microphone.startupError = null;
                                        if (!microphone.hasBluetoothConnectPermission()) {
                                            microphone.startupError = "bluetooth_permission_denied";
                                        } else if (!microphone.hasScoDevice()) {
                                            microphone.startupError = "bluetooth_microphone_not_connected";
                                        } else {
                                            try {
                                                // Taking the route while the mode is in-call or
                                                // ringtone would disturb that audio, so it reports
                                                // busy instead. previousMode keeps the earlier mode
                                                // for later restoration.
                                                if (audioManager.getMode() != AudioManager.MODE_IN_CALL
                                                        && audioManager.getMode() != AudioManager.MODE_RINGTONE) {
                                                    microphone.previousMode = audioManager.getMode();
                                                    if (audioManager.getMode() == AudioManager.MODE_NORMAL) {
                                                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                                    }
                                                    int sdk = Build.VERSION.SDK_INT;
                                                    // On API 31 and later the communication-device API
                                                    // replaces legacy SCO. The current device is reused
                                                    // if it is already SCO or a BLE headset, and
                                                    // otherwise the first matching available device is
                                                    // taken.
                                                    if (sdk >= Build.VERSION_CODES.S) {
                                                        AudioDeviceInfo current = audioManager.getCommunicationDevice();
                                                        AudioDeviceInfo device = null;
                                                        if (current != null
                                                                && (current.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                                                                || (sdk >= Build.VERSION_CODES.S && current.getType() == AudioDeviceInfo.TYPE_BLE_HEADSET))) {
                                                            device = current;
                                                        }
                                                        if (device == null) {
                                                            List<AudioDeviceInfo> available = audioManager.getAvailableCommunicationDevices();
                                                            Intrinsics.checkNotNullExpressionValue(available, "getAvailableCommunicationDevices(...)");
                                                            Iterator<AudioDeviceInfo> iterator = available.iterator();
                                                            while (iterator.hasNext()) {
                                                                AudioDeviceInfo candidate = iterator.next();
                                                                Intrinsics.checkNotNull(candidate);
                                                                if (candidate.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                                                                        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                                                        && candidate.getType() == AudioDeviceInfo.TYPE_BLE_HEADSET)) {
                                                                    device = candidate;
                                                                    break;
                                                                }
                                                            }
                                                            if (device == null) {
                                                                // Finding no matching device, or being refused by
                                                                // setCommunicationDevice, throws
                                                                // IllegalStateException. The general catch turns
                                                                // that into "bluetooth_microphone_unavailable" and
                                                                // calls stopSco(false).
                                                                throw new IllegalStateException();
                                                            }
                                                        }
                                                        microphone.commDeviceId = device.getId();
                                                        boolean alreadySelected = current != null && current.getId() == device.getId();
                                                        // commDevicePending stays false when the chosen
                                                        // device was already selected, since no switch was
                                                        // requested.
                                                        microphone.commDevicePending = !alreadySelected;
                                                        if (!alreadySelected && !audioManager.setCommunicationDevice(device)) {
                                                            throw new IllegalStateException();
                                                        }
                                                    } else if (!audioManager.isBluetoothScoOn()) {
                                                        microphone.usingSco = true;
                                                        audioManager.startBluetoothSco();
                                                        audioManager.setBluetoothScoOn(true);
                                                    }
                                                    // The request time and the posted timeoutTask let
                                                    // the helper track how long the link takes. ducking
                                                    // is reset for the new request.
                                                    microphone.scoRequested = true;
                                                    microphone.scoRequestedAt = SystemClock.elapsedRealtime();
                                                    microphone.ducking = false;
                                                    microphone.handler.post(microphone.timeoutTask);
                                                } else {
                                                    microphone.startupError = "bluetooth_microphone_busy";
                                                }
                                            } catch (SecurityException e) {
                                                microphone.startupError = "bluetooth_permission_denied";
                                                microphone.stopSco(false);
                                            } catch (Exception e) {
                                                microphone.startupError = "bluetooth_microphone_unavailable";
                                                microphone.stopSco(false);
                                            }
                                        }
                                    }
                                }
                            } else {
                                c.bluetoothHelper.stopSco(true);
                            }
                            // lastError is cleared before the start path, so each configure reply
                            // carries only the errors found during this call.
                            c.lastError = null;
                            if (!c.listenRequested) {
                                c.stopService();
                            } else if (!ZalvaTroForegroundService.stopRequested
                                    && !ZalvaTroForegroundService.running && !c.starting) {
                                if (c.wakeEnabled && !c.isScreenLocked()) {
                                    int sdk = Build.VERSION.SDK_INT;
                                    if (c.activity.checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                                        c.lastError = "microphone_denied";
                                    } else {
                                        Context context = c.activity;
                                        VoiceNotificationChannel.create(context);
                                        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                                        // Notifications must be enabled overall, and from API 33
                                        // the POST_NOTIFICATIONS permission must also be granted.
                                        if (notificationManager.areNotificationsEnabled() && (sdk < Build.VERSION_CODES.TIRAMISU
                                                || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED)) {
                                            NotificationChannel channel;
                                            // On SDK 26 and later, a channel with IMPORTANCE_NONE
                                            // means its notifications are blocked.
                                            if (sdk >= Build.VERSION_CODES.O && (channel = PlatformForwarders.notificationChannel(notificationManager)) != null
                                                    && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                                                c.lastError = "locked_voice_notifications_denied";
                                            } else {
                                                c.serviceStarting = false;
                                                // starting is set before the start attempt, so a
                                                // concurrent configure is held off by the check
                                                // above. The catch clears it again if the start
                                                // throws.
                                                c.starting = true;
                                                ZalvaTroForegroundService.errorReason = null;
                                                try {
                                                    Intent intentSetAction = new Intent(c.activity, ZalvaTroForegroundService.class).setAction("com.galdario.motards_gps.PILOT_VOICE_START");
                                                    Intrinsics.checkNotNullExpressionValue(intentSetAction, "setAction(...)");
                                                    if (sdk >= Build.VERSION_CODES.O) {
                                                        PlatformForwarders.startForegroundService(c.activity, intentSetAction);
                                                    } else {
                                                        c.activity.startService(intentSetAction);
                                                    }
                                                    // The timeout runnable is posted 4500 ms after the
                                                    // start attempt; a failed start never reaches this
                                                    // line.
                                                    c.handler.postDelayed(c.timeoutRunnable, 4500L);
                                                } catch (Exception unused) {
                                                    c.starting = false;
                                                    c.lastError = "locked_voice_unavailable";
                                                }
                                            }
                                        } else {
                                            c.lastError = "locked_voice_notifications_denied";
                                        }
                                    }
                                } else {
                                    c.lastError = "locked_voice_foreground_required";
                                }
                            }
                            ((pa.n_2) result).success(c.buildState());
                            c.notifyState();
                            return;
                        }
                        break;
                    case 40613902:
                        if (str.equals("requestBluetoothPermission")) {
                            if (c.bluetoothHelper.hasBluetoothConnectPermission()) {
                                ((pa.n_2) result).success(Boolean.TRUE);
                            } else if (c.wakeEnabled && !c.isScreenLocked()) {
                                // Only one permission request may be outstanding. The stored
                                // result is answered later and 7286 is the request code, while a
                                // second caller gets "permission_pending".
                                if (c.pendingResult == null) {
                                    c.pendingResult = (pa.n_2) result;
                                    c.activity.requestPermissions(new String[]{"android.permission.BLUETOOTH_CONNECT"}, 7286);
                                } else {
                                    ((pa.n_2) result).error("permission_pending", null, null);
                                }
                            } else {
                                ((pa.n_2) result).success(Boolean.FALSE);
                            }
                            return;
                        }
                        break;
                    case 109757585:
                        if (str.equals("state")) {
                            ((pa.n_2) result).success(c.buildState());
                            return;
                        }
                        break;
                }
                ((pa.n_2) result).notImplemented();
                return;
            }
            default: {
                VoskWakeEngine engine = (VoskWakeEngine) target;
                Intrinsics.checkNotNullParameter(call, "call");
                switch (call.a) {
                    case "capabilities":
                        // Reports fixed capabilities, including protocol 3, without checking the
                        // engine's state.
                        Map capabilities = MapsKt.mapOf(new Pair[]{
                                new Pair("offlineCommands", Boolean.TRUE),
                                new Pair("commandReady", Boolean.TRUE),
                                new Pair("protocol", Integer.valueOf(3))});
                        ((pa.n_2) result).success(capabilities);
                        break;
                    case "finishCommand":
                        // A missing session, or one that is not a Number, gives null and makes the
                        // finish fail.
                        Number finishSessionNumber = (Number) call.a("session");
                        Integer finishSession = finishSessionNumber != null ? Integer.valueOf(finishSessionNumber.intValue()) : null;
                        // Finishing needs the same session as the last start, plus activatedGeneration
                        // equal to the current generation. Only a successful beginCommand sets
                        // that, so finish fails until begin has succeeded for this start.
                        boolean finished = !engine.cancelled && engine.listening && engine.running && finishSession != null && finishSession.intValue() == engine.runningSession && engine.activatedGeneration == engine.generation;
                        if (finished) {
                            engine.finishGeneration = engine.generation;
                        }
                        ((pa.n_2) result).success(Boolean.valueOf(finished));
                        break;
                    case "stop":
                        boolean releaseModel = Intrinsics.areEqual(call.a("releaseModel"), Boolean.TRUE);
                        // The generation is invalidated before the stop task is queued, so begin
                        // and finish checks tied to the old generation fail at once. The result is
                        // handed to the task for its reply.
                        engine.invalidateGeneration();
                        engine.executor.execute(new VoiceTask(engine, releaseModel, (pa.n_2) result));
                        break;
                    case "start":
                        Number sessionNumber = (Number) call.a("session");
                        Integer sessionFromKey = sessionNumber != null ? Integer.valueOf(sessionNumber.intValue()) : null;
                        boolean commandWindow = Intrinsics.areEqual(call.a("commandWindow"), Boolean.TRUE);
                        boolean allowDownload = Intrinsics.areEqual(call.a("allowCommandModelDownload"), Boolean.TRUE);
                        // Checks run in order: cancelled or missing session, then microphone
                        // permission, then the recordingAllowed hook. The first failure decides
                        // the error code.
                        if (engine.cancelled || sessionFromKey == null) {
                            ((pa.n_2) result).error("wake_unavailable", null, null);
                        } else if (engine.activity.checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                            ((pa.n_2) result).error("microphone_denied", null, null);
                        } else if (!((Boolean) engine.recordingAllowed.invoke()).booleanValue()) {
                            ((pa.n_2) result).error("wake_not_foreground", null, null);
                        } else {
                            // Example: generation 4 becomes 5 and the three markers go to -1.
                            // beginCommand then succeeds only once commandReadyGeneration is 5,
                            // which sets activatedGeneration to 5 so that finishCommand can set
                            // finishGeneration to 5. A later start moves to 6, so the old markers
                            // no longer match.
                            engine.generation++;
                            int listenGeneration = engine.generation;
                            engine.runningSession = sessionFromKey.intValue();
                            // running takes commandWindow, so a start without a command window
                            // makes every later begin and finish return false.
                            engine.running = commandWindow;
                            engine.finishGeneration = -1;
                            engine.commandReadyGeneration = -1;
                            engine.activatedGeneration = -1;
                            // The start work runs on the executor with the generation taken here,
                            // so it can tell whether a newer start or a stop has superseded it.
                            engine.executor.execute(new StartCommandTask(engine, commandWindow, allowDownload, listenGeneration, sessionFromKey, (pa.n_2) result));
                        }
                        break;
                    case "hasModel":
                        ((pa.n_2) result).success(engine.isInstalled());
                        break;
                    case "beginCommand":
                        Number beginSessionNumber = (Number) call.a("session");
                        Integer beginSession = beginSessionNumber != null ? Integer.valueOf(beginSessionNumber.intValue()) : null;
                        // Beginning needs commandReadyGeneration equal to the current generation. start
                        // resets it to -1, so begin fails until the started work has set it.
                        boolean begun = !engine.cancelled && engine.listening && engine.running && beginSession != null && beginSession.intValue() == engine.runningSession && engine.commandReadyGeneration == engine.generation;
                        if (begun) {
                            engine.activatedGeneration = engine.generation;
                        }
                        ((pa.n_2) result).success(Boolean.valueOf(begun));
                        break;
                    case "hasPermission":
                        boolean hasPermission = engine.activity.checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
                        ((pa.n_2) result).success(Boolean.valueOf(hasPermission));
                        break;
                    case "requestPermission":
                        if (engine.activity.checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                            ((pa.n_2) result).success(Boolean.TRUE);
                        } else {
                            // The permission dialog is only requested while the app is visible and unlocked.
                            boolean eligible = engine.activity.hasWindowFocus() && engine.activity.getSystemService(PowerManager.class).isInteractive() && !engine.activity.getSystemService(KeyguardManager.class).isKeyguardLocked();
                            if (!eligible) {
                                ((pa.n_2) result).success(Boolean.FALSE);
                            } else if (engine.bluetoothEnabled.invoke()) {
                                ((pa.n_2) result).success(Boolean.FALSE);
                            } else if (engine.pendingResult == null) {
                                // As with the controller, one request is outstanding at a time.
                                // Code 7285 identifies it, and the stored result is answered
                                // later.
                                engine.pendingResult = (pa.n_2) result;
                                engine.activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 7285);
                            } else {
                                ((pa.n_2) result).error("permission_pending", null, null);
                            }
                        }
                        break;
                    default:
                        ((pa.n_2) result).notImplemented();
                        break;
                }
                return;
            }
        }
    }

    /**
     * A continuation on a task. A failed task whose message contains FID_ALREADY_USED: triggers
     * delete on the object reached through j0, and the task from messaging.n() is returned in its
     * place. Successful tasks and other failures are returned unchanged.
     */
    @Override
    public Object then(u7.j_2 task) {
        b0.p_2 messaging = (b0.p_2) target;
        messaging.getClass();
        if (!task.i()) {
            Throwable th = task.f();
            if (th != null && !TextUtils.isEmpty(th.getMessage()) && th.getMessage().contains("FID_ALREADY_USED:")) {
                Log.w("FirebaseMessaging", "FID_ALREADY_USED Detected. Retrying with FID cache clearing!");
                ((s8.d) (s8.e_2) messaging.j0).c.u().delete();
                return messaging.n();
            }
        }
        return task;
    }

    /**
     * Fixes kind at 16, which D and a handle in their default branches, and keeps only payload as
     * the target.
     */
    public MultiplexedCallback(s2.a_2 owner, h3.v_2 source, e3.g payload, IOException error, boolean flag) {
        this.kind = 16;
        this.target = payload;
    }

    /**
     * Takes kind and target from i and obj as the two-argument constructor does; owner is not
     * stored.
     */
    public MultiplexedCallback(s2.a_2 owner, Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
