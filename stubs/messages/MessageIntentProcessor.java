// Stand-in for the messaging service's intent handler: keeps the intents it processed.
package messages;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageIntentProcessor {
    public final List<Intent> processed = new CopyOnWriteArrayList<>();

    public void process(Intent intent) {
        processed.add(intent);
    }
}
