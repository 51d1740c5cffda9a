// Stand-in for the transport runtime's event store: runs work in its critical section and keeps what was persisted.
package store;

import java.util.ArrayList;
import java.util.List;

public class EventStore {
    public final List<Object[]> persisted = new ArrayList<>();

    public synchronized void runCritical(Runnable work) {
        work.run();
    }

    public synchronized void persist(Object target, Object event) {
        persisted.add(new Object[] {target, event});
    }
}
