// Stand-in for CameraX's CameraXExecutors.directExecutor (a): runs each task on the calling thread.
package l7;

import java.util.concurrent.Executor;

public final class jd_2 {
    public static Executor a() {
        return Runnable::run;
    }
}
