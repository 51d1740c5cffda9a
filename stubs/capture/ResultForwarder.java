// Stand-in for CameraX's result forwarder: the callback it forwards to.
package capture;

public class ResultForwarder {
    public final ResultCallback callback;

    public ResultForwarder(ResultCallback callback) {
        this.callback = callback;
    }
}
