// Stand-in for Flutter's BinaryMessenger as the WebView plugin holds it: sends a message on a named channel.
package channel;

public interface ChannelMessenger {
    void send(String channel, Object message, Object reply);
}
