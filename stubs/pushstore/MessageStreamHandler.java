// Stand-in for the messaging plugin's foreground stream handler: keeps the messages dispatched to Dart.
package pushstore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import messages.PushMessage;

public class MessageStreamHandler {
    public static MessageStreamHandler instance;
    public final List<PushMessage> dispatched = new CopyOnWriteArrayList<>();

    public void dispatch(PushMessage message) {
        dispatched.add(message);
    }
}
