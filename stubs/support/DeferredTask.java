// Stand-in for a plugin's deferred lambda: kind 27 fails the channel result with the throwable.
package support;

import results.ChannelResult;

public class DeferredTask implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public DeferredTask(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (kind == 27) ((ChannelResult) a).fail((Throwable) b);
    }
}
