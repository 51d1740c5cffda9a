/*
 * Runnable that stores up to four objects and an integer kind, then on run() carries out one
 * deferred action chosen by that kind. Kinds 0 and 1 pass the three values to static helpers on
 * AnyThreadResult and AnyThreadSink; kinds 2 to 5 forward a WebViewClient callback as a list of
 * four values on a named channel; kind 6 prewarms audio recording; kinds 7 and 8 pass on camera
 * capture results; any other kind reports an error. Fields are set once in the constructor, and
 * the caller must supply objects of the types the chosen branch casts to, or run() throws
 * ClassCastException.
 */
package com.valsaza.webrtc.utils;

import a0.h_2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.task.VoidReply;
import app.task.WebViewRegistrar;

import eb.c_2;
import eb.d1_2;
import eb.m0_2;
import eb.n_2;

import gb.SuccessReply;
import gb.m_2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.webrtc.audio.AudioProcessingOptions;
import org.webrtc.audio.JavaAudioDeviceModule;

import q.o_2;

import qa.f_2;

import x8.b0_2;

/**
 * Wrapper that runs a callback with the capability to hold target objects of any type for deferred invocation.
 */
public final class AnyThreadTask implements Runnable {
    /**
     * Selects the switch branch in run(); values outside 0 to 8 reach the default error branch.
     */
    public final int X;
    /**
     * The object acted on, followed by Y, Z and j0 as its arguments in that order.
     */
    public final Object k0;
    public final Object Y;
    public final Object Z;
    public final Object j0;

    /**
     * Parameter order is target, three arguments, then kind, which differs from the order the
     * fields are declared in.
     */
    public AnyThreadTask(final Object target, final Object first, final Object second, final Object third, final int kind) {
        X = kind;
        this.k0 = target; this.Y = first; this.Z = second; this.j0 = third;
    }

    @Override
    public final void run() {
        switch(X) {
        case 0:  AnyThreadResult.b((AnyThreadResult)this.k0, (String)this.Y, (String)this.Z, this.j0);
            break;
        case 1:  AnyThreadSink.a((AnyThreadSink)this.k0, (String)this.Y, (String)this.Z, this.j0);
            break;
        case 2: {
            final d1_2 client = (d1_2)this.k0;
            final WebView view = (WebView)this.Y;
            final Message dontResend = (Message)this.Z;
            final Message resend = (Message)this.j0;
            // Kinds 2 to 5 follow one pattern: reject null arguments, then send the client and its
            // three arguments with the callback's channel name only if the check on registrar.Z
            // accepts the client.
            final n_2 api = client.a;
            final VoidReply reply = new VoidReply(5);
            api.getClass();
            Intrinsics.checkNotNullParameter(view, "viewArg");
            Intrinsics.checkNotNullParameter(dontResend, "dontResendArg");
            Intrinsics.checkNotNullParameter(resend, "resendArg");
            final WebViewRegistrar registrar = api.a;
            registrar.getClass();
            // When the check fails, nothing is sent and the missing-instance-error code with a
            // message naming the callback goes to h_2.y instead.
            if (((c_2)registrar.Z).d(client)) {
                new b0_2((f_2)registrar.Y, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission", registrar.g(), null).C(CollectionsKt.listOf(client, view, dontResend, resend), new m0_2(10, reply));
                break;
            }
            h_2.y("missing-instance-error", "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.", "");
            break;
        }
        case 3: {
            final d1_2 client = (d1_2)this.k0;
            final WebView view = (WebView)this.Y;
            final SslErrorHandler handler = (SslErrorHandler)this.Z;
            final SslError error = (SslError)this.j0;
            final n_2 api = client.a;
            final VoidReply reply = new VoidReply(5);
            api.getClass();
            Intrinsics.checkNotNullParameter(view, "viewArg");
            Intrinsics.checkNotNullParameter(handler, "handlerArg");
            Intrinsics.checkNotNullParameter(error, "errorArg");
            final WebViewRegistrar registrar = api.a;
            registrar.getClass();
            if (((c_2)registrar.Z).d(client)) {
                // Here the list holds the SslErrorHandler itself, so it is forwarded as received
                // rather than accepted or cancelled.
                new b0_2((f_2)registrar.Y, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError", registrar.g(), null).C(CollectionsKt.listOf(client, view, handler, error), new m0_2(11, reply));
                break;
            }
            h_2.y("missing-instance-error", "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.", "");
            break;
        }
        case 4: {
            final d1_2 client = (d1_2)this.k0;
            final WebView view = (WebView)this.Y;
            final WebResourceRequest request = (WebResourceRequest)this.Z;
            final WebResourceError error = (WebResourceError)this.j0;
            final n_2 api = client.a;
            final VoidReply reply = new VoidReply(5);
            api.getClass();
            Intrinsics.checkNotNullParameter(view, "webViewArg");
            Intrinsics.checkNotNullParameter(request, "requestArg");
            Intrinsics.checkNotNullParameter(error, "errorArg");
            final WebViewRegistrar registrar = api.a;
            registrar.getClass();
            if (((c_2)registrar.Z).d(client)) {
                // Kinds 4 and 5 name the view argument webViewArg, while kinds 2 and 3 use
                // viewArg.
                new b0_2((f_2)registrar.Y, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", registrar.g(), null).C(CollectionsKt.listOf(client, view, request, error), new m0_2(7, reply));
                break;
            }
            h_2.y("missing-instance-error", "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.", "");
            break;
        }
        case 5: {
            final d1_2 client = (d1_2)this.k0;
            final WebView view = (WebView)this.Y;
            final WebResourceRequest request = (WebResourceRequest)this.Z;
            final WebResourceResponse response = (WebResourceResponse)this.j0;
            final n_2 api = client.a;
            final VoidReply reply = new VoidReply(5);
            api.getClass();
            Intrinsics.checkNotNullParameter(view, "webViewArg");
            Intrinsics.checkNotNullParameter(request, "requestArg");
            Intrinsics.checkNotNullParameter(response, "responseArg");
            final WebViewRegistrar registrar = api.a;
            registrar.getClass();
            if (((c_2)registrar.Z).d(client)) {
                new b0_2((f_2)registrar.Y, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError", registrar.g(), null).C(CollectionsKt.listOf(client, view, request, response), new m0_2(0, reply));
                break;
            }
            h_2.y("missing-instance-error", "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.", "");
            break;
        }
        case 6: {
            final JavaAudioDeviceModule audioDeviceModule = (JavaAudioDeviceModule)this.k0;
            final AudioProcessingOptions audioProcessingOptions = (AudioProcessingOptions)this.Y;
            final Handler mainHandler = ((m_2)this.Z).l0;
            final pa.n_2 channelResult = (pa.n_2)this.j0;
            // Both outcomes post to mainHandler, so channelResult is answered on that looper
            // whether or not prewarming succeeds. SuccessReply gets 1 on success and 2 on failure.
            try {
                audioDeviceModule.prewarmRecording(audioProcessingOptions);
                mainHandler.post(new SuccessReply(channelResult, 1));
            }
            catch (Throwable t) {
                Log.w("LiveKitPlugin", "Failed to prewarm local recording, continuing without it", t);
                mainHandler.post(new SuccessReply(channelResult, 2));
            }
            // return and break both end run(); there is nothing after the switch.
            return;
        }
        // Kinds 7 and 8 forward the session, request and result or failure unchanged.
        case 7:  ((o_2)this.k0).a.onCaptureCompleted((CameraCaptureSession)this.Y, (CaptureRequest)this.Z, (TotalCaptureResult)this.j0);
            return;
        case 8:  ((o_2)this.k0).a.onCaptureFailed((CameraCaptureSession)this.Y, (CaptureRequest)this.Z, (CaptureFailure)this.j0);
            return;
        default: {
            // The error code, message and details come from Y, Z and j0 in that order.
            final pa.n_2 channelResult = (pa.n_2)this.k0;
            ((pa.n_2) channelResult.c).error((String)this.Y, (String)this.Z, this.j0);
            break;
        }
        }
    }
}
