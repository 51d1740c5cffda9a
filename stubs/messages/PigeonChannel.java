// Stand-in for Flutter's BasicMessageChannel as pigeon uses it: send(message, reply) goes out on the named channel.
package messages;

import channel.ChannelMessenger;

public class PigeonChannel {
    public final ChannelMessenger messenger;
    public final String name;
    public final Object codec;

    public PigeonChannel(ChannelMessenger messenger, String name, Object codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, Object reply) {
        messenger.send(name, message, reply);
    }
}
