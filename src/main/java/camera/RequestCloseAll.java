/*
 * A z.i1_2 request whose every instance carries its own new, uncompleted CompletableDeferred and
 * compares by identity.
 */
package camera;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public final class RequestCloseAll extends z.i1_2 {
    public final CompletableDeferred lock = CompletableDeferredKt.CompletableDeferred(null);

    @Override
    public final String toString() {
        return "RequestCloseAll";
    }
}
