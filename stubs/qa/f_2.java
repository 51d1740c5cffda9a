// Stand-in for Flutter's BinaryMessenger (io.flutter.plugin.common): sends a message on a named channel.
package qa;

public interface f_2 {
    void send(String channel, Object message, Object reply);
}
