/*
 * Routes a single callback value by `kind`. Kinds 0, 1 and 2 take an orientation string, a barcode
 * list or an error string, reject null, and post an `a0.m_2` task built with tags 7, 6 and 5 to
 * the main looper, so the work runs later on the main thread rather than inside `invoke`. Kinds 3
 * and above build a torchState or zoomScaleState map and pass it to the owner's event handler on
 * the calling thread.
 */
package fenreno.channel;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/*
 * Forwards scanner callbacks as events to the event handler; some of them are posted on the main thread.
 */
public final class MainThreadEventForwarder implements Function1 {
    /**
     * Fixed per instance; any value other than 0 to 3 falls into the zoomScaleState branch.
     */
    public final int kind;
    public final ScannerHandler owner;

    public MainThreadEventForwarder(ScannerHandler owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                String orientation = (String) value;
                // Throws before anything is posted, so a null argument never reaches the main
                // thread.
                Intrinsics.checkNotNullParameter(orientation, "it");
                new Handler(Looper.getMainLooper()).post(new a0.m_2(7, this.owner, orientation));
                return Unit.INSTANCE;
            case 1:
                List barcodes = (List) value;
                Intrinsics.checkNotNullParameter(barcodes, "it");
                new Handler(Looper.getMainLooper()).post(new a0.m_2(6, this.owner, barcodes));
                return Unit.INSTANCE;
            case 2:
                String error = (String) value;
                Intrinsics.checkNotNullParameter(error, "error");
                // The handler itself, not the owner, is captured here, so the posted task keeps
                // the handler that was current at invoke time.
                a0.b_2 handler = this.owner.eventHandler;
                new Handler(Looper.getMainLooper()).post(new a0.m_2(5, handler, error));
                return Unit.INSTANCE;
            case 3:
                int intValue = ((Integer) value).intValue();
                this.owner.eventHandler.J(MapsKt.mapOf(new Pair[] {new Pair("name", "torchState"), new Pair("data", Integer.valueOf(intValue))}));
                return Unit.INSTANCE;
            default:
                // Expects a `Double`; any other value type fails with `ClassCastException`.
                this.owner.eventHandler.J(MapsKt.mapOf(new Pair[] {new Pair("name", "zoomScaleState"), new Pair("data", Double.valueOf(((Double) value).doubleValue()))}));
                return Unit.INSTANCE;
        }
    }
}
