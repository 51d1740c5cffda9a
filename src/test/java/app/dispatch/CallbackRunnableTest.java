/*
 * Robolectric tests that build CallbackRunnable with a target, arguments and usually an integer
 * tag, call run directly on the test thread, and check the object that tag reaches. The tags cover
 * WebRTC selection and recorder stop, offline-region callbacks, a period queue, camera and
 * processor tasks, push messages, event scheduling, audio routing and track release. Where a task
 * posts to the main looper, the test idles the shadow looper before it checks. The shared log
 * collects callback arguments in order, and several asserts read fixed indices, so adding an
 * earlier entry in a test moves later ones.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService.enqueued;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.*;
import state.*;
import transport.*;
import audiocontrol.*;
import capture.*;
import core.*;
import messages.*;
import futures.*;
import effects.*;
import processing.*;
import support.*;
import source.*;
import scheduling.*;
import com.google.common.collect.ImmutableList;
import completion.*;
import audiorouting.*;


@RunWith(RobolectricTestRunner.class)
public class CallbackRunnableTest {
    /**
     * The Robolectric application context stands in for the app's own context.
     */
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test method, so every test starts with an empty log.
     */
    final List<Object> log = new ArrayList<>();
    /**
     * Both outcomes go to log; the unknown-tag test relies on the error path landing here.
     */
    final OfflineManager.ListOfflineRegionsCallback list = new OfflineManager.ListOfflineRegionsCallback() {
        public void onList(OfflineRegion[] r) { log.add(r); }
        public void onError(String e) { log.add(e); }
    };

    /** Selection state, stop recording answered on the main handler, renderer lambdas. */
    @Test
    public void webRtcTasks() {
        WebRtcStateManager sm = new WebRtcStateManager();
        new CallbackRunnable(new FlutterWebRtcChannelDelegate(new FlutterWebRtcChannelDelegate.Parent(sm)), (Object) "cam", new ArrayBuffer("entry", 3), 1).run();
        // Tag 1 is expected to select the key, store the entry at index 3, mark the controller
        // dirty and refresh it exactly once.
        assertEquals(List.of("cam", "entry", true, 1), List.of(sm.selectedKey, sm.controller.store.entries.items.get(3), sm.controller.dirty, sm.controller.refreshes));

        org.webrtc.audio.JavaAudioDeviceModule module = new org.webrtc.audio.JavaAudioDeviceModule();
        results.ChannelResult result = new results.ChannelResult() {
            public void success(Object v) { log.add("success"); }
            public void fail(Throwable t) { log.add(t); }
        };
        // Tag 6 hands the stop to a handler on the main looper, so the log stays empty until the
        // looper is idled below.
        new CallbackRunnable(module, new RecorderController(new Handler(Looper.getMainLooper())), result, 6).run();
        assertTrue(log.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(module.stopRequested);
        assertEquals(List.of("success"), log);

        EglRenderer egl = new EglRenderer();
        EglRenderer.FrameListener frames = new EglRenderer.FrameListener() {};
        egl.frameListeners.add(frames);
        CountDownLatch latch = new CountDownLatch(1);
        // Tag 10 must count the latch down and remove the listener it was given; both are checked
        // in one assert.
        new CallbackRunnable(egl, latch, frames, 10).run();
        assertTrue(latch.getCount() == 0 && egl.frameListeners.isEmpty());
        VideoFileRenderer file = new VideoFileRenderer();
        VideoFrame.I420Buffer buffer = new VideoFrame.I420Buffer() {};
        VideoFrame frame = new VideoFrame(buffer);
        // Tag 12 is expected to write the buffer once and release the frame once.
        new CallbackRunnable(file, buffer, frame, 12).run();
        assertEquals(List.of(List.of(buffer), 1), List.of(file.written, frame.releases));
    }

    /** Offline callbacks deactivate the file source (and connectivity) and then report. */
    @Test
    public void offlineCallbacksDeactivateThenReport() {
        OfflineManager manager = new OfflineManager(context);
        OfflineRegion region = new OfflineRegion();
        offline.RegionCreateCallback create = new offline.RegionCreateCallback() {
            public void onCreate(OfflineRegion r) { log.add(r); }
            public void onError(String e) { log.add("create " + e); }
        };
        OfflineRegion[] regions = {region};
        // Tags 24 to 28 each deactivate the manager's file source before reporting; tag 24 has a
        // null callback, so it logs nothing but still counts toward the five deactivations
        // asserted below.
        new CallbackRunnable(manager, "e24", (OfflineManager.FileSourceCallback) null, 24).run();
        new CallbackRunnable(manager, (Object) "e25", create, 25).run();
        new CallbackRunnable(manager, create, region, 26).run();
        new CallbackRunnable(manager, (Object) "e27", (offline.RegionErrorCallback) e -> log.add("error " + e), 27).run();
        new CallbackRunnable(manager, list, regions, 28).run();
        // Tag 26 logs the region itself and tag 28 logs the array instance, hence the mix of
        // strings and objects.
        assertEquals(List.of("create e25", region, "error e27", regions), log);
        assertEquals(5, manager.a.deactivations);
        // Only two of the five tasks are expected to deactivate connectivity as well.
        assertEquals(2, org.maplibre.android.net.b_2.c(context).deactivations);
    }

    /** The period queue is rebuilt from the builder and the tracker follows the player. */
    @Test
    public void periodQueueIsRebuilt() {
        PeriodId a = new PeriodId("A"), b = new PeriodId("B"), c = new PeriodId("C");
        InternalPlayer player = new InternalPlayer();
        player.currentPeriodUid = "B";
        player.timeline = "timeline";
        PeriodQueueTracker tracker = new PeriodQueueTracker();
        // The builder holds A and B and C is passed separately; the tracker is expected to keep A
        // and B as periods, A first, C last, and B current because it matches the player's current
        // uid "B".
        new CallbackRunnable(new PlaybackListenerProxy(new PlaybackListenerProxy.Collector(tracker, player)), ImmutableList.builder().add(a).add(b), c, 13).run();
        assertEquals(List.of(a, b), tracker.periods);
        assertSame(a, tracker.firstPeriod);
        assertSame(c, tracker.lastPeriod);
        assertSame(b, tracker.currentPeriod);
        assertEquals("timeline", tracker.timeline);
    }

    /** Camera state, capture dispatch, processor requests and closed checks. */
    @Test
    public void cameraTasksReachWhatTheyName() {
        androidx.lifecycle.LiveData data = new androidx.lifecycle.LiveData();
        androidx.lifecycle.b0_2 observer = new androidx.lifecycle.b0_2() {};
        data.observers.add(observer);
        // Tag 9 is expected to remove the observer from the LiveData of the entry whose id is "1";
        // the other entry has no LiveData.
        new CallbackRunnable(new ArrayList<>(List.of(new CameraEntry("0", null), new CameraEntry("1", data))), (Object) "1", observer, 9).run();
        assertTrue(data.observers.isEmpty());

        CaptureDispatcher dispatcher = new CaptureDispatcher();
        // Tag 15 passes the captured image to the callback, which logs "img" as the first entry.
        new CallbackRunnable(dispatcher, new convert.ImageConverter(), new imaging.CapturedImage("img"), (callbacks.CaptureCallback) log::add, 15).run();
        assertEquals(List.of("img"), log);

        requests.OutputRequest request = new requests.OutputRequest();
        SurfaceProcessorNode node = new SurfaceProcessorNode(log::add);
        FutureResolver resolver = new FutureResolver();
        // The three-argument constructor takes no tag; the node's consumer logs the request, and
        // the resolver must finish without an error.
        new CallbackRunnable(node, request, resolver).run();
        assertTrue(resolver.done && resolver.error == null);
        RuntimeException boom = new RuntimeException("boom");
        FutureResolver failed = new FutureResolver();
        // The processor's exception must reach the resolver as the same instance, not wrapped.
        new CallbackRunnable(new EffectProcessor(r -> { throw boom; }), request, failed).run();
        assertSame(boom, failed.error);
        node.closed = true;
        // With the node closed, tag 17 is expected to run the first runnable and log "closed".
        new CallbackRunnable(node, (Runnable) () -> log.add("closed"), (Runnable) () -> log.add("open"), 17).run();
        // A processor built with null makes tag 21 run the second runnable and log "open".
        new CallbackRunnable(new EffectProcessor(null), (Runnable) () -> log.add("closed"), (Runnable) () -> log.add("open"), 21).run();
        // Order: "img" from tag 15, the request logged by the node, then the two closed-check
        // results.
        assertEquals(List.of("img", request, "closed", "open"), log);
    }

    /** A background message is parcelled for the service; the broadcast ends; intents complete. */
    @Test
    public void pushMessagesAreDelivered() {
        // Clears the running processes so the app does not count as in the foreground.
        background();
        enqueued.clear();
        PushMessage message = new PushMessage(new Bundle(), "note");
        // Tag 22 must store the message and enqueue one intent for the background service carrying
        // a "notification" extra.
        new CallbackRunnable(message, context, pending(), 22).run();
        assertTrue(pushstore.MessageStore.getInstance().messages.contains(message));
        assertTrue(((Intent) enqueued.get(0)[0]).hasExtra("notification"));

        MessageIntentProcessor processor = new MessageIntentProcessor();
        TaskCompletion done = new TaskCompletion();
        Intent intent = new Intent("push");
        // Tag 23 passes the intent to the processor and then completes the task.
        new CallbackRunnable(processor, intent, done, 23).run();
        assertEquals(List.of(intent), processor.processed);
        assertTrue(done.completed);
    }

    /** Channel event, emoji fallback, event scheduling, result forwarding. */
    @Test
    public void restReachesWhatItNames() {
        ga.j_2 messenger = new ga.j_2();
        messenger.dart = (ch, method, args, cb) -> log.add(ch + " " + method + " " + args);
        // Tag 0 invokes "ping" on the "events" channel with "payload" as its argument.
        new CallbackRunnable(new MethodChannelHolder(new qa.r_2(messenger, "events")), "payload", "ping", 0).run();
        assertEquals(List.of("events ping payload"), log);

        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Tag 2 is expected to fail loading under the test context, log a RuntimeException at
        // index 1 and shut the pool down.
        new CallbackRunnable(new emoji.EmojiLoadTask(context), (emojiconfig.LoadCallback) log::add, pool, 2).run();
        assertTrue(log.get(1) instanceof RuntimeException && pool.isShutdown());

        store.EventStore store = new store.EventStore();
        EventScheduler scheduler = new EventScheduler(store);
        decorators.DecoratingBackend backend = new decorators.DecoratingBackend();
        backend.metadata.put("sdk", "35");
        scheduler.backends.byName.put("cct", backend);
        TransportEvent event = new TransportEvent("e", Map.of());
        // The four-argument constructor takes no tag; "none" has no registered backend, so nothing
        // is persisted and the callback gets an IllegalArgumentException at index 2.
        new CallbackRunnable(scheduler, new TransportTarget("none"), new eb.m0_2(0, log::add), event).run();
        assertTrue(store.persisted.isEmpty() && log.get(2) instanceof IllegalArgumentException);
        // With "cct" registered, the stored event is expected to carry the backend's metadata, and
        // the callback gets null as entry 3.
        new CallbackRunnable(scheduler, new TransportTarget("cct"), new eb.m0_2(0, log::add), event).run();
        assertEquals(Map.of("sdk", "35"), ((TransportEvent) store.persisted.get(0)[1]).metadata);
        assertNull(log.get(3));

        ResultForwarder forwarder = new ResultForwarder(new ResultCallback() {
            public void onResults(List<?> r) { log.add(r); }
            public void onError(Throwable t) { log.add(t); }
        });
        RuntimeException cause = new RuntimeException();
        // Tag 8 with a non-null error sends only the error to onError and ignores the results.
        new CallbackRunnable(cause, forwarder, List.of("ignored"), 8).run();
        // A null error makes tag 8 pass the results to onResults.
        new CallbackRunnable(null, forwarder, List.of("r"), 8).run();
        // Entries 0 to 3 come from the earlier cases, so these two sit at indices 4 and 5.
        assertEquals(List.of(cause, List.of("r")), log.subList(4, 6));
    }

    /** Unknown tags fall to run29; the string constructor swaps f2 and f3. */
    @Test
    public void unknownTagsFallToRegionListErrorAndStringConstructorSwaps() {
        OfflineManager manager = new OfflineManager(context);
        // Tags -1 and 99 match no case, so both go to the list callback's onError with the string
        // argument.
        new CallbackRunnable(manager, (Object) "m-1", list, -1).run();
        new CallbackRunnable(manager, (Object) "m99", list, 99).run();
        assertEquals(List.of("m-1", "m99"), log);

        // With four string-like arguments, the constructor puts the third into f2 and the second
        // into f3.
        CallbackRunnable swapped = new CallbackRunnable("a", "b", "name", 0);
        assertEquals(List.of("name", "b"), List.of(swapped.getF2(), swapped.getF3()));
    }

    /** The router is made once per manager and started once. */
    @Test
    public void routerIsMadeAndStartedOnce() {
        AudioSwitchManager manager = new AudioSwitchManager(context);
        AudioSettings settings = new AudioSettings();
        DevicePreferences prefs = new DevicePreferences(List.of("speaker"));
        new CallbackRunnable(manager, settings, prefs, 5).run();
        AudioRouter router = manager.router;
        // The second run with new settings must reuse the router from the first and keep its
        // original settings.
        new CallbackRunnable(manager, new AudioSettings(), prefs, 5).run();
        assertSame(router, manager.router);
        assertTrue(router instanceof ModernAudioRouter);
        assertSame(settings, router.settings);
        // One start, with the preferred-device list passed through unchanged.
        assertEquals(List.of(1, List.of("speaker")), List.of(router.starts, router.preferredDevices));
    }

    /** Only an exact "high" keeps the priority, and the original priority wins over the current one. */
    @Test
    public void onlyHighOriginalOrCurrentPriorityIsHigh() {
        background();
        // Expected true for an exact "high" original priority, and for a missing original with
        // current "high"; an original "normal" overrides a current "high", and "HIGH" does not
        // match.
        String[][] cases = {{"high", "normal"}, {"normal", "high"}, {null, "high"}, {null, "HIGH"}, {null, null}};
        List<Object> high = new ArrayList<>();
        for (String[] c : cases) {
            Bundle data = new Bundle();
            data.putString("google.original_priority", c[0]);
            data.putString("google.priority", c[1]);
            enqueued.clear();
            new CallbackRunnable(new PushMessage(data, null), context, pending(), 22).run();
            // Entry 1 of the enqueued item is the high-priority flag read by the assert.
            high.add(enqueued.get(0)[1]);
        }
        assertEquals(List.of(true, false, true, false, false), high);
    }

    /** Each release notifies the listener; the last pending release shuts the executor down. */
    @Test
    public void lastPendingReleaseShutsTheExecutor() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The release executor and its pending count are static, so the test sets both before
        // running.
        sink.AudioSinkState.releaseExecutor = executor;
        // A count of 2 means the first release leaves the executor running and the second shuts it
        // down and clears the field.
        sink.AudioSinkState.pendingReleaseCount = 2;
        Handler main = new Handler(Looper.getMainLooper());
        audio.AudioEventListener listener = () -> log.add("released");
        new CallbackRunnable(newTrack(), main, listener, 14).run();
        assertFalse(executor.isShutdown());
        new CallbackRunnable(newTrack(), main, listener, 14).run();
        assertTrue(executor.isShutdown());
        assertNull(sink.AudioSinkState.releaseExecutor);
        // Listener notifications are posted to the main handler, so they appear only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("released", "released"), log);
    }

    private void background() {
        // An empty process list from the shadow activity manager means no foreground process is
        // reported.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of());
    }

    private static BroadcastReceiver.PendingResult pending() {
        // A pending result for a broadcast with no real sender, enough for tag 22 to finish it.
        return new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0);
    }

    private static AudioTrack newTrack() {
        // A small streaming 16-bit mono track at 44100 Hz, enough for one release.
        return new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM);
    }
}
