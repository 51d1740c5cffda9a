/*
 * Checks MultiplexedCallback, whose behaviour is chosen by its integer kind together with the type
 * of object it is built around. Each case builds one instance, calls a single interface method on
 * it and then inspects the wrapped object; RecognizerSetupTask with kind 1 and VoiceTask are run
 * the same way. The replies list collects answers sent to the dart sink. The helpers supply a
 * CompletableFuture that also satisfies ListenableFuture, a camera frame that records being
 * closed, and a hook that captures what a caption reader receives.
 */
package app.zalvatro;

import static org.junit.Assert.*;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.location.Location;
import android.view.WindowInsets;

import com.google.common.util.concurrent.ListenableFuture;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.ObjLongConsumer;

import kotlin.Unit;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import kotlinx.coroutines.internal.ContextScope;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

/** The library kinds of MultiplexedCallback, RecognizerSetupTask kind 1 and VoiceTask mode 2. */
@RunWith(RobolectricTestRunner.class)
public class MultiplexedCallbackLibraryTest {
    private final List<Object> replies = new ArrayList<>();
    /**
     * Records successes as is, errors as "code: message" and notImplemented by name, so any
     * fallback answer shows up in the comparisons.
     */
    private final qa.q_2 dart = new qa.q_2() {
        public void success(Object r) { replies.add(r); }
        public void error(String code, String message, Object details) { replies.add(code + ": " + message); }
        public void notImplemented() { replies.add("notImplemented"); }
    };

    static class Future extends CompletableFuture<Object> implements ListenableFuture<Object> {
        /**
         * Runs the listener on the given executor once the future completes, normally or
         * exceptionally, as ListenableFuture requires.
         */
        public void addListener(Runnable listener, Executor executor) { whenComplete((v, t) -> executor.execute(listener)); }
    }

    /**
     * The two fixed states report CONVERGED and g() returns the focus given to the constructor, so
     * the focus decides whether the queue treats a frame as settled; close() only sets a flag.
     */
    static class Frame implements f0.g1_2, l0.w_2 {
        final l0.t_2 focus; boolean closed;
        Frame(l0.t_2 focus) { this.focus = focus; }
        public f0.a1_2 B() { return new r0.b_2(this); }
        public void close() { closed = true; }
        public l0.t_2 g() { return focus; }
        public l0.s_2 e() { return l0.s_2.CONVERGED; }
        public l0.u_2 d() { return l0.u_2.CONVERGED; }
    }

    static List<byte[]> received(w4.b0_2 reader) {
        List<byte[]> got = new ArrayList<>();
        // Replaces the reader's consumers with one that keeps the data array of each sample and
        // ignores the timestamp.
        reader.c = new ObjLongConsumer[] {(ObjLongConsumer<n2.r_2>) (data, timeUs) -> got.add(data.a)};
        return got;
    }

    // Player events, SEI captions, seek targets, skip silence and the platform builders.
    @Test
    public void audioOutputPiecesForwardToPlayerListenersAndPlatformBuilders() {
        k2.c0_2 params = new k2.c0_2();
        List<Object> events = new ArrayList<>();
        k2.k0_2 listener = new k2.k0_2() {
            public void k(k2.c0_2 p) { events.add(p); }
            public void onSkipSilenceEnabledChanged(boolean on) { events.add(on); }
        };
        new MultiplexedCallback(7, params).a(listener);
        r2.a0_2 player = new r2.a0_2();
        // The same listener is also registered on the player, so it receives the skip silence
        // change.
        player.n.listeners.add(listener);
        n3.e0_2 owner = new n3.e0_2();
        owner.b = new r2.u_2();
        owner.b.X = player;
        new RecognizerSetupTask(owner, true, 1).run();
        assertEquals(List.of(params, true), events);
        assertTrue(player.Z);

        w4.b0_2 reader = new w4.b0_2(null);
        List<byte[]> captions = received(reader);
        // Kind 21 hands on only the bytes 7 and 8 out of the seven-byte buffer.
        new MultiplexedCallback(21, reader).b(5L, new n2.r_2(new byte[] {4, 2, 7, 8, 5, 1, 9}));
        assertArrayEquals(new byte[] {7, 8}, captions.get(0));
        // The input is scaled by 44100 per 1,000,000: 2,000,000 × 44100 / 1,000,000 = 88200, below
        // the 441000 bound, so no clamping applies.
        assertEquals(88200L, new MultiplexedCallback(0, new p3.t_2(44100, 441000)).d(2000000L));

        // The builder helpers return real platform builders, so values set through them come back
        // from build().
        android.media.metrics.TrackChangeEvent.Builder track = MetricsBuilders.createTrackChangeEventBuilder(1);
        MetricsBuilders.setTrackBitrate(track, 128000);
        assertEquals(128000, track.build().getBitrate());
        WindowInsets.Builder insets = PlatformApi.createWindowInsetsBuilder();
        PlatformApi.setSystemWindowInsets(insets, Insets.of(1, 2, 3, 4));
        assertEquals(Insets.of(1, 2, 3, 4), insets.build().getSystemWindowInsets());
    }

    @Test
    public void playerEventRules() {
        // Decoder counts add up on every call; the default kind copies the data type; unchanged skip silence is not sent.
        r2.c_2 counters = new r2.c_2();
        counters.g = 2;
        counters.e = 3;
        s2.g stats = new s2.g();
        // Two calls add twice: g = 2 gives y = 4, and e = 3 gives z = 6.
        new MultiplexedCallback(15, counters).a(stats);
        new MultiplexedCallback(15, counters).a(stats);
        assertEquals(4, stats.y);
        assertEquals(6, stats.z);
        e3.g load = new e3.g();
        load.X = 2;
        // The five-argument constructor takes the default kind; load.X = 2 ends up in stats.w.
        new MultiplexedCallback(null, null, load, null, false).a(stats);
        assertEquals(2, stats.w);
        assertThrows(NullPointerException.class, () -> new MultiplexedCallback(16, load).a(null));
        r2.a0_2 player = new r2.a0_2();
        // This listener fails the test if any skip silence event arrives, so running setup with
        // false on a new player must send nothing.
        player.n.listeners.add((k2.k0_2) new k2.k0_2() {
            public void onSkipSilenceEnabledChanged(boolean on) { fail("no change, no event"); }
        });
        n3.e0_2 owner = new n3.e0_2();
        owner.b = new r2.u_2();
        owner.b.X = player;
        new RecognizerSetupTask(owner, false, 1).run();
    }

    @Test
    public void seiAndSeekRules() {
        // Kinds other than 21 hand the buffer on whole; the seek target is clamped to 0..j-1.
        w4.b0_2 reader = new w4.b0_2(null);
        List<byte[]> captions = received(reader);
        byte[] raw = {4, 2, 7, 8};
        new MultiplexedCallback(20, reader).b(5L, new n2.r_2(raw));
        // assertSame: kind 20 passes on the very array it received, not a copy.
        assertSame(raw, captions.get(0));
        p3.t_2 table = new p3.t_2(44100, 88200);
        // 1,500,000 × 44100 / 1,000,000 = 66150; 5,000,000 would give 220500, which is clamped to
        // 88200 − 1 = 88199; −1 is clamped to 0.
        assertEquals(66150L, new MultiplexedCallback(0, table).d(1500000L));
        assertEquals(88199L, new MultiplexedCallback(0, table).d(5000000L));
        assertEquals(0L, new MultiplexedCallback(0, table).d(-1L));
    }

    // A job's completion completes the future's completer; a settled frame is queued.
    @Test
    public void cameraCallbacksCompleteFuturesAndQueueSettledFrames() {
        CompletableJob job = JobKt.Job(null);
        e1.i_2 completer = new e1.i_2();
        // Kind 3 returns the label "Job.asListenableFuture" and completes the completer only once
        // the job completes, with Unit as the value.
        assertEquals("Job.asListenableFuture", new MultiplexedCallback(3, job).D(completer));
        assertFalse(completer.done);
        job.complete();
        assertSame(Unit.INSTANCE, completer.value);

        r2.z_2 zsl = new r2.z_2();
        Frame frame = new Frame(l0.t_2.LOCKED_FOCUSED);
        // A frame with LOCKED_FOCUSED focus is queued at the front of zsl.Y and stays open.
        new MultiplexedCallback(0, new q.o0_2(zsl)).e(() -> frame);
        assertSame(frame, zsl.Y.peekFirst());
        assertFalse(frame.closed);
    }

    @Test
    public void futureKindsAttachOrPropagate() {
        e1.i_2 completer = new e1.i_2();
        v0.i_2 settable = new v0.i_2();
        // Kind 19 labels itself with the settable's hashCode and stores the completer in
        // settable.o.
        assertEquals("SettableFuture hashCode: " + settable.hashCode(), new MultiplexedCallback(19, settable).D(completer));
        assertSame(completer, settable.o);
        v0.k_2 output = new v0.k_2();
        // Kind 0 with this output object stores the completer in r0 and returns its own label.
        assertEquals("SurfaceOutputImpl close future complete", new MultiplexedCallback(0, output).D(completer));
        assertSame(completer, output.r0);

        Future future = new Future();
        e1.i_2 propagated = new e1.i_2();
        // Kind 6 forwards an exceptional completion: the completer receives the same exception.
        new MultiplexedCallback(6, future).D(propagated);
        future.completeExceptionally(new IllegalStateException("lost"));
        assertEquals("lost", propagated.exception.getMessage());

        q.c0_2 source = new q.c0_2();
        // An unconfined dispatcher starts the fetch on the calling thread, so the value is already
        // set when D() returns.
        source.g_2 = new ContextScope(Dispatchers.getUnconfined());
        source.k = "present";
        e1.i_2 fetched = new e1.i_2();
        assertEquals("FetchData for PipeCameraPresence0", new MultiplexedCallback(4, source).D(fetched));
        assertEquals("present", fetched.value);

        CompletableJob cancelled = JobKt.Job(null);
        e1.i_2 onCancel = new e1.i_2();
        // Cancelling the job cancels the completer instead of completing it.
        new MultiplexedCallback(3, cancelled).D(onCancel);
        cancelled.cancel(null);
        assertTrue(onCancel.cancelled);
    }

    /**
     * Five PASSIVE_FOCUSED frames go into a queue that keeps three, newest first. Adding frame 3
     * evicts frame 0 while no image writer is set, so frame 0 stays open. Frame 4 is added after
     * j0 is set, so the eviction of frame 1 closes it.
     */
    @Test
    public void queueHoldsThreeFramesAndUnsettledFramesAreClosed() {
        r2.z_2 zsl = new r2.z_2();
        MultiplexedCallback callback = new MultiplexedCallback(0, new q.o0_2(zsl));
        // With no image writer an evicted frame stays open; with one it is closed.
        Frame[] frames = new Frame[5];
        for (int i = 0; i < 5; i++) {
            frames[i] = new Frame(l0.t_2.PASSIVE_FOCUSED);
            if (i == 4) zsl.j0 = new h3.c1_2();
            Frame f = frames[i];
            callback.e(() -> f);
        }
        assertEquals(3, zsl.Y.size());
        assertFalse(frames[0].closed);
        assertTrue(frames[1].closed);
        assertSame(frames[4], zsl.Y.peekFirst());
        Frame scanning = new Frame(l0.t_2.SCANNING);
        callback.e(() -> scanning);
        // A SCANNING frame is not settled, so it is closed instead of queued.
        assertTrue(scanning.closed);
        // A supplier that throws or returns null is absorbed: no exception escapes e(), and the
        // queue keeps its three frames.
        callback.e(() -> { throw new IllegalStateException("closed reader"); });
        callback.e(() -> null);
        assertEquals(3, zsl.Y.size());
    }

    // The notification delegate is configured, opened intents are passed on, FID reuse retries.
    @Test
    public void pushMessagingConfiguresDelegateAndRetriesOnFidReuse() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        u7.k_2 done = new u7.k_2();
        // VoiceTask with true sets the notification delegate, writes
        // proxy_notification_initialized to the preferences read back below, and completes its
        // task.
        new VoiceTask(context, true, done).run();
        assertEquals("com.google.android.gms", context.getSystemService(NotificationManager.class).getNotificationDelegate());
        assertTrue(m7.h0_2.a(context).getBoolean("proxy_notification_initialized", false));
        assertTrue(done.task.i());

        List<Intent> passed = new ArrayList<>();
        // Intents that onComplete passes on go to the hook set here.
        x8.k0_2.a = passed::add;
        Intent intent = new Intent("open");
        new MultiplexedCallback(0, intent).onComplete(new u7.j_2());
        assertEquals(List.of(intent), passed);

        File fid = File.createTempFile("fid", ".json");
        u7.j_2 retried = new u7.j_2();
        // The supplier's task is what a retry returns.
        b0.p_2 messaging = new b0.p_2(new s8.d(new s8.InstallationStore(fid)), () -> retried);
        u7.j_2 failed = new u7.j_2();
        failed.complete = true;
        failed.exception = new java.io.IOException("FID_ALREADY_USED: 42");
        // A failure with the message FID_ALREADY_USED: 42 deletes the fid file and returns the
        // retried task instead of the failed one.
        assertSame(retried, new MultiplexedCallback(0, messaging).then(failed));
        assertFalse(fid.exists());
    }

    @Test
    public void pushRules() throws Exception {
        // Another failure or a success keeps the task and the cache; clearing drops only Play services' delegate.
        File fid = File.createTempFile("fid", ".json");
        b0.p_2 messaging = new b0.p_2(new s8.d(new s8.InstallationStore(fid)), () -> { throw new AssertionError("no retry"); });
        u7.j_2 failed = new u7.j_2();
        failed.complete = true;
        failed.exception = new java.io.IOException("SERVICE_NOT_AVAILABLE");
        // SERVICE_NOT_AVAILABLE is not a reuse error, so the failed task comes back as is, and the
        // supplier, which would throw, is not called.
        assertSame(failed, new MultiplexedCallback(0, messaging).then(failed));
        u7.j_2 ok = new u7.j_2();
        ok.complete = true;
        assertSame(ok, new MultiplexedCallback(0, messaging).then(ok));
        assertTrue(fid.exists());

        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.setNotificationDelegate("other.app");
        // With false, a delegate set by another package is left alone, while the
        // com.google.android.gms delegate is cleared.
        new VoiceTask(context, false, new u7.k_2()).run();
        assertEquals("other.app", manager.getNotificationDelegate());
        manager.setNotificationDelegate("com.google.android.gms");
        new VoiceTask(context, false, new u7.k_2()).run();
        assertNull(manager.getNotificationDelegate());
        // Another caller's uid only logs, and the task still completes.
        m7.h0_2.a(context).edit().clear().commit();
        // A calling uid one above the app's own makes the caller foreign.
        ShadowBinder.setCallingUid(context.getApplicationInfo().uid + 1);
        u7.k_2 foreign = new u7.k_2();
        new VoiceTask(context, true, foreign).run();
        assertTrue(foreign.task.i());
        assertNull(manager.getNotificationDelegate());
        assertFalse(m7.h0_2.a(context).contains("proxy_notification_initialized"));
    }

    // Positions reach the listener, the settings answer reaches Dart, failures become errorWhileAcquiringPosition.
    @Test
    public void locationCallbacksReportPositionsSettingsAndFailures() {
        List<Object> seen = new ArrayList<>();
        ee.t_2 listener = new ee.t_2() {
            public void b(Location location) { seen.add(location); }
            public void a(w5.b_2 error) { seen.add(error); }
        };
        Location location = new Location("gps");
        // Kind 0 with a position listener sends a location to b() and a failure to a() as
        // errorWhileAcquiringPosition.
        new MultiplexedCallback(0, listener).c(location);
        new MultiplexedCallback(0, listener).onFailure(new Exception("boom"));
        assertEquals(List.of(location, w5.b_2.errorWhileAcquiringPosition), seen);

        u7.j_2 task = new u7.j_2();
        task.complete = true;
        // Kind 24 answers this settings response to Dart as true.
        task.result = new q7.e_2(new q7.LocationSettingsResult(new q7.g(false, true)));
        new MultiplexedCallback(24, new ba.z_2(new pa.n_2(dart))).onComplete(task);
        assertEquals(List.of(true), replies);
    }

    @Test
    public void locationSettingsRules() {
        // A failed task or null response is locationServicesDisabled; no states means not granted; kind 25 notifies its own value.
        String disabled = "LOCATION_SERVICES_DISABLED: " + w5.b_2.locationServicesDisabled.a();
        u7.j_2 failed = new u7.j_2();
        failed.complete = true;
        failed.exception = new Exception();
        for (u7.j_2 task : new u7.j_2[] {failed, succeeded(null), succeeded(new q7.e_2(new q7.LocationSettingsResult(null)))}) {
            new MultiplexedCallback(24, new ba.z_2(new pa.n_2(dart))).onComplete(task);
        }
        assertEquals(List.of(disabled, disabled, false), replies);
        x5.d notifier = new x5.d();
        notifier.f = "own";
        notifier.listener = replies::add;
        // Kind 25 notifies the notifier's own f value, so "ignored" never reaches the list; "own"
        // lands at index 3, after the three settings answers.
        new MultiplexedCallback(25, notifier).c("ignored");
        assertEquals("own", replies.get(3));
    }

    static u7.j_2 succeeded(Object value) {
        // A finished task with a result and no exception, the success case the settings handler
        // reads.
        u7.j_2 task = new u7.j_2();
        task.complete = true;
        task.result = value;
        return task;
    }

    // The key-event reply tells the responder whether Dart handled the key.
    @Test
    public void keyEventReplyTellsWhetherHandled() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        // One reply object is reused for all three calls, and each call reports one boolean to the
        // responder.
        MultiplexedCallback reply = new MultiplexedCallback(0, new eb.g0_2((aa.c_2) handled::add));
        reply.i(new JSONObject().put("handled", true));
        // No message and a message without "handled" both count as not handled.
        reply.i(null);
        reply.i(new JSONObject());
        assertEquals(List.of(true, false, false), handled);
    }
}
