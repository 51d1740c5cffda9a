// Stand-in for kotlin.io.CloseableKt.closeFinally: closes after a failure, keeping the close error as suppressed.
package l7;

import java.io.Closeable;

public final class qe {
    public static void a(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
