package com.valsaza.webrtc.utils;

import android.os.Handler;
import android.os.Looper;

/** An event sink that may be fed from any thread: each event is posted to the main looper. */
public final class AnyThreadSink {
    private final qa.q_2 sink;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AnyThreadSink(qa.q_2 sink) {
        this.sink = sink;
    }

    public void success(Object event) {
        handler.post(() -> sink.success(event));
    }

    public void error(String code, String message, Object details) {
        handler.post(new AnyThreadTask(this, code, message, details, 1));
    }

    /** The error event as AnyThreadTask kind 1 delivers it, on the main thread. */
    public static void a(AnyThreadSink target, String code, String message, Object details) {
        target.sink.error(code, message, details);
    }
}
