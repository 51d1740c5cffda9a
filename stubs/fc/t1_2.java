// Stand-in for kotlinx.coroutines' JobSupport under its shrunk name: hands on to a served
// kotlinx.coroutines.Job (a, as fc.a0_2.s launches it).
package fc;

import java.util.concurrent.CancellationException;

public class t1_2 implements l1_2 {
    public final kotlinx.coroutines.Job a;

    public t1_2(kotlinx.coroutines.Job job) {
        this.a = job;
    }

    @Override
    public void c(CancellationException cause) {
        a.cancel(cause);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object r(kotlin.jvm.functions.Function1 handler) {
        return a.invokeOnCompletion(handler);
    }
}
