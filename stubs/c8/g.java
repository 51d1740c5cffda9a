// Stand-in for FirebaseApp: e looks an app up by name (IllegalStateException when none), b deletes it.
package c8;

import java.util.HashMap;
import java.util.Map;

public class g {
    private static final Map<String, g> apps = new HashMap<>();
    public final String name;

    public g(String name) {
        this.name = name;
        synchronized (apps) {
            apps.put(name, this);
        }
    }

    public static g e(String name) {
        synchronized (apps) {
            g app = apps.get(name);
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            }
            return app;
        }
    }

    public void b() {
        synchronized (apps) {
            apps.remove(name);
        }
    }
}
