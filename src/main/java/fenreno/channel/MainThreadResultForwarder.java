/*
 * Chooses a branch by `kind`, rejects a null argument, and posts an `a0.m_2` task to the main
 * looper so `channel` is reached on the main thread. Kind 0 casts the value to `ca.d` and builds
 * tag 8 with the channel first. Every other kind casts to `Exception` and builds tag 9 with the
 * error first.
 */
package fenreno.channel;

import android.os.Handler;
import android.os.Looper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** A helper class to invoke the result methods on the main thread. */
public final class MainThreadResultForwarder implements Function1 {
    public final int kind;
    public final pa.n_2 channel;

    public MainThreadResultForwarder(pa.n_2 channel, int kind) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                ca.d started = (ca.d) value;
                Intrinsics.checkNotNullParameter(started, "it");
                new Handler(Looper.getMainLooper()).post(new a0.m_2(8, this.channel, started));
                return Unit.INSTANCE;
            default:
                Exception error = (Exception) value;
                Intrinsics.checkNotNullParameter(error, "it");
                new Handler(Looper.getMainLooper()).post(new a0.m_2(9, error, this.channel));
                return Unit.INSTANCE;
        }
    }
}
