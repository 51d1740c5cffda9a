// Stand-in for MapLibre's ConnectivityReceiver: one per context; b() deactivates it (counted).
package org.maplibre.android.net;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class b_2 {
    private static final Map<Context, b_2> instances = new WeakHashMap<>();
    public int deactivations;

    public static synchronized b_2 c(Context context) {
        return instances.computeIfAbsent(context.getApplicationContext(), x -> new b_2());
    }

    public synchronized void b() {
        deactivations++;
    }
}
