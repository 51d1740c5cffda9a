// Stand-in for kotlinx.coroutines' CompletableDeferred under its shrunk name: hands on to a served
// one (a).
package fc;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public class p_2 {
    public final CompletableDeferred<Object> a = CompletableDeferredKt.CompletableDeferred(null);
}
