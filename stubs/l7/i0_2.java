// Stand-in for the camera library's data-store writer: a(store, request) writes the request into the store.
package l7;

import java.util.List;

public final class i0_2 {
    public static void a(List<Object> store, Object request) {
        synchronized (store) {
            store.add(request);
        }
    }
}
