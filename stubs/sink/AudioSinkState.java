// Stand-in for the audio sink's shared release state: its lock, pending releases and the executor that releases.
package sink;

import java.util.concurrent.ExecutorService;

public class AudioSinkState {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;
}
