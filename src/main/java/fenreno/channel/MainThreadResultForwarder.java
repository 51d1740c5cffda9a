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
    public final Object invoke(Object obj) {
        // Kind 0 expects a ca.d value; every other kind expects an Exception, which is posted
        // together with the channel in the reverse order of kind 0.
        switch (this.kind) {
            case 0:
                ca.d dVar = (ca.d) obj;
                Intrinsics.checkNotNullParameter(dVar, "it");
                new Handler(Looper.getMainLooper()).post(new a0.m_2(8, this.channel, dVar));
                return Unit.INSTANCE;
            default:
                Exception exc = (Exception) obj;
                Intrinsics.checkNotNullParameter(exc, "it");
                new Handler(Looper.getMainLooper()).post(new a0.m_2(9, exc, this.channel));
                return Unit.INSTANCE;
        }
    }
}
