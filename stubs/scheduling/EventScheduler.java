// Stand-in for the transport runtime's event scheduler: its backends by name and the store guarding persistence.
package scheduling;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public class EventScheduler {
    public static final Logger logger = Logger.getLogger("EventScheduler");
    public final Backends backends = new Backends();
    public final Object guard;

    public EventScheduler(Object guard) {
        this.guard = guard;
    }

    public static class Backends {
        public final Map<String, Object> byName = new ConcurrentHashMap<>();

        public Object lookup(String name) {
            return byName.get(name);
        }
    }
}
