// Stand-in for the emoji library's load callback that runs on a given executor.
package emoji;

import java.util.concurrent.ThreadPoolExecutor;

public class ExecutorLoadCallback {
    public final emojiconfig.LoadCallback callback;
    public final ThreadPoolExecutor executor;

    public ExecutorLoadCallback(emojiconfig.LoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
