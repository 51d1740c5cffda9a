/*
 * Robolectric tests of the kind-selected AnyThreadTask and of the AnyThreadResult, AnyThreadSink
 * and CallbackRunnable wrappers, checking which target each kind reaches and whether the answer is
 * posted or delivered at once. Every answer lands in the shared recording sink, which appends one
 * string per call to log. Posted work only runs when idle() drains the main looper. So checking
 * log before and after idle() shows whether an answer crossed to the main thread or arrived
 * directly.
 */
package com.valsaza.webrtc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.dispatch.CallbackRunnable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.audio.AudioProcessingOptions;
import org.webrtc.audio.JavaAudioDeviceModule;

@RunWith(RobolectricTestRunner.class)
public class AnyThreadTaskTest {
    /**
     * JUnit builds a new test instance per method, so log starts empty in each test.
     */
    final List<String> log = new ArrayList<>();
    /**
     * Joins the call name and its arguments with spaces, e.g. error("code", "message", 7) becomes
     * "error code message 7", and a null argument prints as "null".
     */
    final qa.q_2 sink = new qa.q_2() {
        public void success(Object r) { log.add("success " + r); }
        public void error(String c, String m, Object d) { log.add("error " + c + " " + m + " " + d); }
        public void notImplemented() { log.add("notImplemented"); }
    };

    /**
     * Runs every task posted to the main looper so far; until this is called, posted answers stay
     * queued and log does not change.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prewarm answers on the main handler whether it works or throws; errors cross to the main thread. */
    @Test
    public void prewarmIsAnsweredOnTheMainHandlerAndErrorsArePosted() {
        // The plugin holds a handler on the main looper, which is where both prewarm answers are
        // expected to land.
        gb.m_2 plugin = new gb.m_2(new Handler(Looper.getMainLooper()));
        JavaAudioDeviceModule module = new JavaAudioDeviceModule();
        AudioProcessingOptions options = new AudioProcessingOptions();
        // Kind 6 prewarms recording on the module with the options and then answers the wrapped
        // sink; this first module succeeds.
        new AnyThreadTask(module, options, plugin, new pa.n_2(sink), 6).run();
        // Throws from prewarmRecording so the second task takes the failure path, which the test
        // still expects to answer success with null.
        JavaAudioDeviceModule failing = new JavaAudioDeviceModule() {
            @Override public void prewarmRecording(AudioProcessingOptions o) { throw new IllegalStateException("no mic"); }
        };
        new AnyThreadTask(failing, options, plugin, new pa.n_2(sink), 6).run();
        // Neither task answered on the calling thread; both replies were posted.
        assertTrue(log.isEmpty());
        idle();
        assertTrue(module.prewarmed);
        // Two successes with a null result: one from the working module, one from the failing one.
        assertEquals(List.of("success null", "success null"), log);

        log.clear();
        // Both wrappers post their error as well, so nothing is logged until idle(), and then the
        // errors appear in call order with their details.
        new AnyThreadResult(sink).error("code", "message", 7);
        new AnyThreadSink(sink).error("e", "m", null);
        assertTrue(log.isEmpty());
        idle();
        assertEquals(List.of("error code message 7", "error e m null"), log);
    }

    /** A WebView callback (AnyThreadTask or CallbackRunnable) goes out on its pigeon channel only for a registered client. */
    @Test
    public void webViewCallbackIsSentOnlyForRegisteredClient() {
        // Each entry is one outgoing message: channel name, message, reply callback.
        List<Object[]> sent = new ArrayList<>();
        eb.c_2 instances = new eb.c_2();
        // The messenger is a lambda that records each send into sent instead of transmitting it.
        eb.d1_2 client = new eb.d1_2(new eb.n_2(new app.task.WebViewRegistrar((qa.f_2) (ch, msg, reply) -> sent.add(new Object[] {ch, msg, reply}), instances, "codec")));
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        Message dontResend = Message.obtain(), resend = Message.obtain();
        // A proxy implementing WebResourceRequest in which every method returns null.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> null);
        // The client is not yet in instances.a, so neither kind 2 nor kind 4 sends anything.
        new AnyThreadTask(client, view, dontResend, resend, 2).run();
        new CallbackRunnable(client, view, request, 4).run();
        assertTrue(sent.isEmpty());

        instances.a.add(client);
        new AnyThreadTask(client, view, dontResend, resend, 2).run();
        new CallbackRunnable(client, view, request, 4).run();
        // Once registered, each task sends exactly one message, in run order: kind 2 first, then
        // kind 4.
        assertEquals(2, sent.size());
        assertEquals("dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission", sent.get(0)[0]);
        // The message is the argument list, with the client first and then the view and both
        // Message objects.
        assertEquals(List.of(client, view, dontResend, resend), sent.get(0)[1]);
        // Calling the recorded reply with a null reply completes and returns Unit.INSTANCE without
        // throwing.
        assertEquals(Unit.INSTANCE, ((eb.m0_2) sent.get(0)[2]).invoke(null));
        assertEquals("dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", sent.get(1)[0]);
    }

    /** Kinds 7 and 8 reach the capture callback; any other kind errors on the wrapped result. */
    @Test
    public void captureKindsAndDefaultReachWhatTheyName() {
        q.o_2 adapter = new q.o_2(new CameraCaptureSession.CaptureCallback() {
            @Override public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest r, TotalCaptureResult t) { log.add("completed"); }
            @Override public void onCaptureFailed(CameraCaptureSession s, CaptureRequest r, CaptureFailure f) { log.add("failed"); }
        });
        // Kind 7 reaches onCaptureCompleted and kind 8 onCaptureFailed, even with null session,
        // request and result.
        new AnyThreadTask(adapter, null, null, null, 7).run();
        new AnyThreadTask(adapter, null, null, null, 8).run();
        // Kind 42 matches neither capture kind, so it calls error on its first argument with the
        // next three; the nested wrappers pass that through without idle(), giving "error bad no
        // 1".
        new AnyThreadTask(new pa.n_2(new pa.n_2(sink)), "bad", "no", 1, 42).run();
        assertEquals(List.of("completed", "failed", "error bad no 1"), log);
    }
}
