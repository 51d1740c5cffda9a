// Stand-in for Guava's ListenableFuture: a Future that runs a listener on an executor when done (a).
package b8;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface b_2 extends Future<Object> {
    void a(Runnable listener, Executor executor);
}
