// Stand-in for a future's completer: holds the value it was resolved with or the error it failed with.
package futures;

public class FutureResolver {
    public boolean done;
    public Object value;
    public Throwable error;

    public void resolve(Object value) {
        this.value = value;
        done = true;
    }

    public void fail(Throwable error) {
        this.error = error;
        done = true;
    }
}
