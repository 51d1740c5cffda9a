// Stand-in for media3's BackgroundExecutor: g the shared background executor (one daemon thread).
package n2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class a_2 {
    private static Executor executor;

    public static synchronized Executor g() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "ExoPlayer:BackgroundExecutor");
                t.setDaemon(true);
                return t;
            });
        }
        return executor;
    }
}
