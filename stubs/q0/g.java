// Stand-in for CameraX's Futures: e propagates a future's outcome to a completer once it is done
// (cancellation of the completer is not passed back to the input here).
package q0;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class g {
    public static void e(boolean propagateCancellation, ListenableFuture input, e1.i_2 completer, Executor executor) {
        input.addListener(() -> {
            try {
                completer.a(input.get());
            } catch (CancellationException e) {
                completer.c();
            } catch (ExecutionException e) {
                completer.b(e.getCause());
            } catch (InterruptedException e) {
                completer.b(e);
            }
        }, executor);
    }
}
