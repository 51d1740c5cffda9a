// Stand-in for Flutter's BasicMessageChannel.Reply (io.flutter.plugin.common): takes one reply.
package qa;

public interface c_2 {
    void i(Object reply);
}
