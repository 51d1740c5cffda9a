package camera;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * One capture session's state: it holds a lease on its camera until it is finalized, at once or
 * after delayMs on its scope (TimedTaskCoroutine's variant 1 waits, then finalizes with 0).
 */
public final class CameraSession {
    private final CoroutineScope scope;
    private b0.h_2 lease;
    private boolean finalized;

    public CameraSession(CoroutineScope scope, b0.h_2 lease) {
        this.scope = scope;
        this.lease = lease;
    }

    public final void finalizeSession(long delayMs) {
        if (delayMs > 0) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, completion) -> new app.task.TimedTaskCoroutine(1, delayMs, this, null).invoke(scope, (Continuation) completion));
            return;
        }
        b0.h_2 held;
        synchronized (this) {
            if (finalized) {
                return;
            }
            finalized = true;
            held = lease;
            lease = null;
        }
        if (held != null) {
            held.b();
        }
    }
}
