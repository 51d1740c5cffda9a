// Stand-in for the messaging plugin's message store: keeps the messages stored in it.
package pushstore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import messages.PushMessage;

public class MessageStore {
    private static MessageStore instance;
    public final List<PushMessage> messages = new CopyOnWriteArrayList<>();

    public static synchronized MessageStore getInstance() {
        if (instance == null) instance = new MessageStore();
        return instance;
    }

    public void store(PushMessage message) {
        messages.add(message);
    }
}
