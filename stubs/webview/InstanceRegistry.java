// Stand-in for the WebView plugin's instance manager: the native objects Dart holds.
package webview;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class InstanceRegistry {
    public final Set<Object> instances = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public boolean contains(Object instance) {
        return instances.contains(instance);
    }
}
