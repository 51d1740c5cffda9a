// Stand-in for MapLibre's FileSource: one per context; counts its deactivations.
package org.maplibre.android.storage;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class FileSource {
    private static final Map<Context, FileSource> instances = new WeakHashMap<>();
    public int deactivations;

    public static synchronized FileSource b(Context context) {
        return instances.computeIfAbsent(context.getApplicationContext(), c -> new FileSource());
    }

    /** getInternalCachePath: the app's cache folder. */
    public static String c(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    public synchronized void deactivate() {
        deactivations++;
    }
}
