// Stand-in for the Flutter embedding's reply to one incoming method call: hands the answer to the
// caller's sink, and like the engine refuses a second answer.
package pa;

public class n_2 implements qa.q_2 {
    private final qa.q_2 sink;
    private boolean replied;
    /** The sink this reply wraps (a plugin's own result wrapper when it is one). */
    public final Object c;

    public n_2(qa.q_2 sink) {
        this.sink = sink;
        this.c = sink;
    }

    private synchronized void reply() {
        if (replied) {
            throw new IllegalStateException("Reply already submitted");
        }
        replied = true;
    }

    @Override
    public void success(Object result) {
        reply();
        sink.success(result);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        reply();
        sink.error(errorCode, errorMessage, errorDetails);
    }

    @Override
    public void notImplemented() {
        reply();
        sink.notImplemented();
    }
}
