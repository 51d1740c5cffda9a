/*
 * Exercises ActiveCamera's leases and sessions on an unconfined coroutine scope, so launched work
 * runs at once on the test thread. The tests in one class share one camera, built over a state
 * flow and a close callback that counts closes. They inspect cameraLock fields after acquiring
 * leases and after switching or finalizing sessions. The last tests check that awaitReady suspends
 * and then resumes, how close requests compare, and how the continuation classes store their
 * result and flag their label.
 */
package camera;

import static org.junit.Assert.*;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActiveCameraTest {
    /**
     * CoroutineScope's single method returns the Unconfined dispatcher as the context, so
     * coroutines started in this scope begin on the calling thread.
     */
    private final CoroutineScope scope = () -> Dispatchers.getUnconfined();
    private final MutableStateFlow<Object> state = StateFlowKt.MutableStateFlow(null);
    private int closes;
    /**
     * The close callback only counts calls, and the camera id "0" appears as CameraId-0 in
     * toString.
     */
    private final ActiveCamera camera = new ActiveCamera(new z.h_2("0", state, () -> closes++), new HashSet(), scope, null);

    @Test
    public void switchesSessionsThenCloses() {
        b0.h_2 lease = camera.acquire();
        z.n3_2 first = new z.n3_2(scope);
        camera.switchSession(first, lease);
        assertSame(first, camera.session);
        assertSame(lease, first.l);
        assertNotNull(first.k);

        z.n3_2 second = new z.n3_2(scope);
        // Switching to a second session finalizes the first, whose flag f becomes true, and
        // cameraLock.Y goes back to 1 although two leases were taken.
        camera.switchSession(second, camera.acquire());
        assertSame(second, camera.session);
        assertTrue(first.f);
        assertEquals(1, camera.cameraLock.Y);

        camera.close();
        assertEquals(1, closes);
        // After close, acquire returns null instead of a new lease.
        assertNull(camera.acquire());
        // toString ends with the hash code written in hexadecimal.
        assertEquals("ActiveCamera(cameraId=CameraId-0)@" + Integer.toString(camera.hashCode(), 16), camera.toString());
    }

    @Test
    public void onlyTheFirstHolderCancelsAPendingClose() {
        // A job placed in cameraLock.m0 is cancelled and cleared by the first acquire, while a job
        // placed after that survives a second acquire.
        Job pending = JobKt.Job(null);
        camera.cameraLock.m0 = pending;
        camera.acquire();
        assertTrue(pending.isCancelled());
        assertNull(camera.cameraLock.m0);
        Job later = JobKt.Job(null);
        camera.cameraLock.m0 = later;
        camera.acquire();
        assertFalse(later.isCancelled());
    }

    @Test
    public void aDisconnectedSessionLetsTheLeaseGoAtOnce() {
        camera.acquire();
        b0.h_2 lease = camera.acquire();
        z.n3_2 session = new z.n3_2(scope);
        // With a(null) called on the session first, switchSession still installs it but lets the
        // lease go at once instead of storing it in l.
        session.a(null);
        camera.switchSession(session, lease);
        assertSame(session, camera.session);
        assertNull(session.l);
        assertNull(session.k);
        assertEquals(1, camera.cameraLock.Y);
    }

    @Test
    public void sessionFinalizesOnceAndLetsItsLeaseGo() throws Exception {
        camera.acquire();
        CameraSession now = new CameraSession(scope, camera.acquire());
        // Calling finalizeSession twice with no delay has the effect of one call.
        now.finalizeSession(0);
        now.finalizeSession(0);
        assertEquals(1, camera.cameraLock.Y);
        CameraSession later = new CameraSession(scope, camera.acquire());
        // With a 200 ms delay the lease is kept for now and a CXCP log line reports the delay; the
        // 600 ms sleep leaves margin for the delayed release.
        later.finalizeSession(200);
        assertEquals(2, camera.cameraLock.Y);
        assertTrue(ShadowLog.getLogsForTag("CXCP").get(0).msg.endsWith(" in 200 ms"));
        Thread.sleep(600);
        assertEquals(1, camera.cameraLock.Y);
    }

    @Test
    public void awaitReadySuspendsUntilTheStateIsSetAndIsUnitOtherwise() {
        Object[] resumed = {null};
        Continuation<Object> root = new Continuation<Object>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { resumed[0] = result; }
        };
        ContinuationImpl waiter = new ContinuationImpl(root) {
            public Object invokeSuspend(Object result) { return result; }
        };
        // While the state flow holds null, awaitReady suspends. Setting a value resumes root with
        // it, because waiter's invokeSuspend passes its result through. Once the state is set,
        // awaitReady returns Unit straight away.
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, camera.awaitReady(waiter));
        assertNull(resumed[0]);
        state.setValue("open");
        assertEquals("open", resumed[0]);
        assertSame(Unit.INSTANCE, camera.awaitReady(waiter));
    }

    @Test
    public void requestsCompareByCamera() {
        ActiveCamera other = new ActiveCamera(new z.h_2("1", state, () -> {}), new HashSet(), scope, null);
        // RequestClose instances with the same camera are equal and have equal hashes, while two
        // RequestCloseAll instances differ.
        assertEquals(new RequestClose(camera), new RequestClose(camera));
        assertEquals(new RequestClose(camera).hashCode(), new RequestClose(camera).hashCode());
        assertNotEquals(new RequestClose(camera), new RequestClose(other));
        assertNotEquals(new RequestCloseAll(), new RequestCloseAll());
    }

    @Test
    public void continuationsResumeIntoTheirOuterCalls() {
        z.b0_2 awaitOuter = new z.b0_2();
        AwaitCameraContinuation await = new AwaitCameraContinuation(awaitOuter, null);
        // invokeSuspend stores its argument in result, sets label's sign bit and hands itself to
        // the outer object's Y field; for label 1 that gives MIN_VALUE | 1, keeping the low bits.
        assertSame(Unit.INSTANCE, await.invokeSuspend("camera"));
        assertSame(await, awaitOuter.Y);
        assertEquals("camera", await.result);
        assertEquals(Integer.MIN_VALUE, await.label);

        z.b2_2 switchOuter = new z.b2_2();
        SwitchSessionContinuation sw = new SwitchSessionContinuation(switchOuter, null);
        sw.label = 1;
        sw.invokeSuspend("session");
        assertSame(sw, switchOuter.Y);
        assertEquals("session", sw.result);
        assertEquals(Integer.MIN_VALUE | 1, sw.label);
    }
}
