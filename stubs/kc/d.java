// Stand-in for kotlinx.coroutines' ContextScope: a coroutine scope over a given context.
package kc;

import kotlin.coroutines.CoroutineContext;

public class d implements fc.w_2 {
    public final CoroutineContext a;

    public d(CoroutineContext context) {
        this.a = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return a;
    }
}
