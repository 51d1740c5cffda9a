// Stand-in for the WebRTC plugin's channel result: a success value or the throwable that failed it.
package results;

public interface ChannelResult {
    void success(Object value);

    void fail(Throwable error);
}
