/*
 * Robolectric tests that build DispatchTask with a kind number and its targets, run it directly,
 * and check what that kind reached: camera surface processors, executor and image-close kinds,
 * push kinds that complete a task, and media-source kinds. Kinds that post to the main looper are
 * followed by an idle. The seen list collects entries in order across each test, so its asserts
 * check the whole sequence.
 */
package app.dispatch2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void cameraCasesReachTheirTargets() {
        Handler gl = new Handler(Looper.getMainLooper());
        v0.c_2 processor = new v0.c_2(new v0.d(), gl);
        f0.d2_2 request = new f0.d2_2(new Size(640, 480), true);
        request.k = new f0.k_2(new Rect(0, 0, 640, 480), 90);
        // Kind 8 posts through the handler, so the counter and the stored crop and rotation are
        // checked only after idling.
        new DispatchTask(8, processor, request).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, processor.o0_3);
        assertSame(request.k, request.l.latest);
        assertTrue(request.resultListener instanceof v0.b_2);

        v0.k_2 output = new v0.k_2();
        output.surface = new Surface(new SurfaceTexture(3));
        // Kind 7 is expected to map the output to its surface and hand the surface on as well.
        new DispatchTask(7, processor, output).run();
        assertSame(output.surface, processor.n0.get(output));
        assertSame(output.surface, processor.X.output);

        w0.e_2 dual = new w0.e_2(new w0.c_2(), gl);
        new DispatchTask(12, dual, new f0.d2_2(new Size(320, 240), false)).run();
        new DispatchTask(13, dual, output).run();
        // Kinds 12 and 13 on the second processor: one request counted, one of its two slots set,
        // and the output mapped to its surface.
        assertEquals(1, dual.k0);
        assertTrue(dual.p0 != null && dual.o0 == null);
        assertSame(output.surface, dual.n0.get(output));

        AtomicReference<s1.a_2> consumer = new AtomicReference<>(event -> seen.add(((f0.i_2) event).a));
        // The consumer logs what the event carries, and the assert expects the output object
        // itself.
        new DispatchTask(9, output, consumer).run();
        // Kind 3 reports an aborted sequence with id -1 to the capture callback.
        new DispatchTask(3, new q.o_2(new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
                seen.add(sequenceId);
            }
        }), null).run();
        v.d2_2 executor = new v.d2_2();
        // Kind 6 runs the runnable while the executor's flag reads true and clears it to null
        // afterwards.
        new DispatchTask(6, executor, (Runnable) () -> seen.add(executor.c.get())).run();
        assertEquals(List.of(output, -1, true), seen);
        assertNull(executor.c.get());
        y.e1_2 image = new y.e1_2();
        // Kind 4 must close the image.
        new DispatchTask(4, new y.d1_2(), image).run();
        assertTrue(image.closed);
    }

    @Test
    public void pushMessageCasesCompleteTheirTasks() throws Exception {
        u7.k_2 missingApp = new u7.k_2();
        // "[DEFAULT]" names no app here, while "push" is created just below; both cases are
        // expected to complete their task with Unit.
        new DispatchTask(11, "[DEFAULT]", missingApp).run();
        new c8.g("push");
        u7.k_2 deleted = new u7.k_2();
        new DispatchTask(11, "push", deleted).run();
        assertSame(Unit.INSTANCE, missingApp.task.result);
        assertSame(Unit.INSTANCE, deleted.task.result);

        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        CountDownLatch handled = new CountDownLatch(1);
        // Kind 14 counts the latch down and records the intent in the background service's
        // delivered list.
        new DispatchTask(14, intent, handled).run();
        assertEquals(0, handled.getCount());
        assertTrue(FlutterFirebaseMessagingBackgroundService.o0.delivered.contains(intent));
        new DispatchTask(16, (x8.k_2) seen::add, intent).run();
        assertEquals(List.of(intent), seen);

        u7.k_2 value = new u7.k_2();
        u7.k_2 failure = new u7.k_2();
        // Kind 17 completes the task with the returned value or with the thrown exception.
        new DispatchTask(17, (x8.t_2) () -> "token", value).run();
        new DispatchTask(17, (x8.t_2) () -> { throw new java.io.IOException("offline"); }, failure).run();
        assertEquals("token", value.task.result);
        assertEquals("offline", failure.task.exception.getMessage());
    }

    @Test
    public void remainingCasesRunWhatTheyName() {
        new DispatchTask(2, (Runnable) () -> seen.add("requested"), (Runnable) () -> seen.add("running")).run();
        // A null first runnable is skipped and only the second runs.
        new DispatchTask(2, null, (Runnable) () -> seen.add("only running")).run();
        v9.b_2 volume = new v9.b_2();
        volume.Y = new qa.q_2() {
            public void success(Object result) { seen.add(result); }
            public void error(String code, String message, Object details) { }
            public void notImplemented() { }
        };
        ArrayList<Object> press = new ArrayList<>(List.of("up"));
        // Kind 10 sends the press list itself as the success result.
        new DispatchTask(10, volume, press).run();
        assertEquals(List.of("requested", "running", "only running", press), seen);

        Uri uri = Uri.parse("https://example.test/clip.m3u8");
        y2.b_2 source = new y2.b_2();
        x2.k_2 sources = new x2.k_2();
        sources.Y.j0.put(uri, source);
        x2.q_2 player = new x2.q_2();
        player.Z.X = sources;
        // Kind 15 looks the source up by its uri and releases it.
        new DispatchTask(15, player, new x2.j_2(uri)).run();
        assertEquals(Boolean.TRUE, source.released);
        source.o0 = true;
        // Kind 18 loads the uri and is expected to leave o0 false at load time.
        new DispatchTask(18, source, uri).run();
        assertSame(uri, source.loaded);
        assertFalse(source.o0WhenLoaded);
    }
}
