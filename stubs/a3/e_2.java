// Stand-in for the camera pipeline's WakeLock: counts its holders (Y) under l0. When the last holder
// lets go it launches a close job (m0) on its scope; that job, or release(), closes the lock (Z),
// cancels a pending close job and calls the onRelease callback once.
package a3;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public class e_2 {
    public final CoroutineScope X;
    public final Function0 k0;
    public final Object l0 = new Object();
    public int Y;
    public boolean Z;
    public Object m0;

    public e_2(CoroutineScope scope, Function0 onRelease) {
        this.X = scope;
        this.k0 = onRelease;
    }

    /** One holder lets go (its b0.h_2 lease). */
    public final void a() {
        synchronized (l0) {
            if (--Y != 0 || Z) {
                return;
            }
            m0 = BuildersKt.launch(X, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> {
                synchronized (l0) {
                    if (Y != 0) {
                        return Unit.INSTANCE;
                    }
                    m0 = null;
                }
                release();
                return Unit.INSTANCE;
            });
        }
    }

    public final boolean release() {
        Object pending;
        synchronized (l0) {
            if (Z) {
                return false;
            }
            Z = true;
            pending = m0;
            m0 = null;
        }
        if (pending != null) {
            ((Job) pending).cancel(null);
        }
        if (k0 != null) {
            k0.invoke();
        }
        return true;
    }
}
