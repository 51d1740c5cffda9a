package com.valsaza.webrtc.utils;

import android.os.Handler;
import android.os.Looper;

/** A method-call result that may be answered from any thread: each answer is posted to the main looper. */
public final class AnyThreadResult implements qa.q_2 {
    private final qa.q_2 result;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AnyThreadResult(qa.q_2 result) {
        this.result = result;
    }

    @Override
    public void success(Object value) {
        handler.post(() -> result.success(value));
    }

    @Override
    public void error(String code, String message, Object details) {
        handler.post(new AnyThreadTask(this, code, message, details, 0));
    }

    @Override
    public void notImplemented() {
        handler.post(result::notImplemented);
    }

    /** The error as AnyThreadTask kind 0 delivers it, on the main thread. */
    public static void b(AnyThreadResult target, String code, String message, Object details) {
        target.result.error(code, message, details);
    }
}
