// Stand-in for the emoji library's font metadata loader: its lock, its executor, and the load it was asked for.
package emoji;

import java.util.concurrent.ThreadPoolExecutor;

public class FontMetadataLoader {
    public final Object lock = new Object();
    public ThreadPoolExecutor executor;
    public ExecutorLoadCallback callback;

    public void load(ExecutorLoadCallback callback) {
        this.callback = callback;
    }
}
