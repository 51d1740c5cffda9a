// Stand-in for media3 ListenerSet (its shrunk name is not written in the code): e sends an event
// with its flag to every listener at once.
package n2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerSet {
    public final List<Object> listeners = new CopyOnWriteArrayList<>();

    public void e(int eventFlag, j_2 event) {
        for (Object listener : listeners) event.a(listener);
    }
}
