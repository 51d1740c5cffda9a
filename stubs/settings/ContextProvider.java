// Stand-in for the app's data-store accessor: one store of written requests per application context.
package settings;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ContextProvider {
    private static final Map<Context, List<Object>> stores = new WeakHashMap<>();

    public static synchronized List<Object> dataStore(Context context) {
        return stores.computeIfAbsent(context.getApplicationContext(), c -> new ArrayList<>());
    }
}
