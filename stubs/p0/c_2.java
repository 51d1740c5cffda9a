// Stand-in for CameraX's handler-backed executor: execute posts the command to its handler.
package p0;

import android.os.Handler;

import java.util.concurrent.Executor;

public class c_2 implements Executor {
    public final Handler a;

    public c_2(Handler handler) {
        this.a = handler;
    }

    @Override
    public void execute(Runnable command) {
        a.post(command);
    }
}
