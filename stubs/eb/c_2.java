// Stand-in for the WebView plugin's instance manager: d(instance) tells whether Dart holds it (a).
package eb;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class c_2 {
    public final Set<Object> a = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public boolean d(Object instance) {
        return a.contains(instance);
    }
}
