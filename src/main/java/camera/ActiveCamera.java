/*
 * Wraps one camera's state with a reference-counted lock that issues leases, suspends callers
 * until the state flow reports readiness, and swaps the session bound to the camera. The
 * constructor builds the lock over the given scope with a callback tied to this instance and
 * starts one coroutine there, while acquire and close move the lock count from opposite sides.
 */
package camera;

import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

/** Represents a camera currently managed by the engine */
public final class ActiveCamera {
    public final a3.e_2 cameraLock;
    public final z.h_2 cameraState;
    public z.n3_2 session;
    public final Set observers;

    public ActiveCamera(z.h_2 androidCameraState, Set observers, CoroutineScope scope, b0.m_2 callback) {
        Intrinsics.checkNotNullParameter(androidCameraState, "androidCameraState");
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.cameraState = androidCameraState;
        this.observers = observers;
        this.cameraLock = new a3.e_2(scope, new q.f0_2(5, callback, this));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new b0.n_2(this, null, 11));
    }

    /**
     * Returns null once the lock's Z flag is set; otherwise it adds one holder under the l0
     * monitor and wraps the lock in a new lease.
     */
    public final b0.h_2 acquire() {
        a3.e_2 lock = this.cameraLock;
        synchronized (lock.l0) {
            if (lock.Z) {
                return null;
            }
            ++lock.Y;
            // The first holder cancels any pending close job.
            if (lock.Y == 1) {
                Job lease = (Job) lock.m0;
                if (lease != null) {
                    lease.cancel(null);
                }
                lock.m0 = null;
            }
        }
        return new b0.h_2(lock);
    }

    /**
     * Suspends until the state flow emits a value that the ic.s0_2 predicate accepts. That value
     * is dropped, so the result is Unit, or the suspended marker while still waiting.
     */
    public final Object awaitReady(ContinuationImpl continuation) {
        Object result = FlowKt.first(this.cameraState.u, new ic.s0_2(2, null, 2), continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        if (result != suspended) {
            result = unit;
        }
        return result == suspended ? result : unit;
    }

    public final void close() {
        this.cameraLock.release();
        this.cameraState.a();
    }

    public final Unit switchSession(z.n3_2 newSession, b0.h_2 lease) {
        Unit unit = Unit.INSTANCE;
        z.n3_2 oldSession = this.session;
        this.session = newSession;
        if (oldSession != null) {
            oldSession.a(null);
        }
        StateFlow stateDispatcher = this.cameraState.u;
        // Under the new session's e monitor, a set f flag makes b() run on the lease at once.
        // Otherwise a job on the session's scope collects the state flow, and the job and lease
        // are kept in k and l.
        synchronized (newSession.e) {
            if (newSession.f) {
                lease.b();
            } else {
                newSession.k = BuildersKt.launch(newSession.c, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new b0.s_2(stateDispatcher, newSession, null, 12));
                newSession.l = lease;
            }
        }
        return unit;
    }

    @Override
    public final String toString() {
        String cameraId = String.valueOf(y.o_2.b(this.cameraState.a));
        int hash = hashCode();
        CharsKt.checkRadix(16);
        String hex = Integer.toString(hash, 16);
        Intrinsics.checkNotNullExpressionValue(hex, "toString(...)");
        return "ActiveCamera(cameraId=" + cameraId + ")@" + hex;
    }
}
