// Stand-in for kotlinx.coroutines.Job under its shrunk name: c(cause) cancels it, r(handler) is invokeOnCompletion.
package fc;

import java.util.concurrent.CancellationException;

public interface l1_2 {
    void c(CancellationException cause);

    /** invokeOnCompletion: the handler gets the cause, null on success. */
    Object r(kotlin.jvm.functions.Function1 handler);
}
