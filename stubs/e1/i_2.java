// Stand-in for androidx.concurrent CallbackToFutureAdapter.Completer: completes its future once
// with a value (a), an exception (b) or cancellation (c).
package e1;

public class i_2 {
    public Object value;
    public Throwable exception;
    public boolean cancelled;
    public boolean done;

    public synchronized boolean a(Object v) {
        if (done) return false;
        done = true;
        value = v;
        return true;
    }

    public synchronized boolean b(Throwable t) {
        if (done) return false;
        done = true;
        exception = t;
        return true;
    }

    public synchronized boolean c() {
        if (done) return false;
        done = true;
        cancelled = true;
        return true;
    }
}
