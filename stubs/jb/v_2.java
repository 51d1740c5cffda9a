// Stand-in for kotlin.collections.MapsKt: e is mapOf(pairs), handed on to kotlin-stdlib.
package jb;

import java.util.Map;

public final class v_2 {
    @SuppressWarnings("unchecked")
    public static Map e(ib.g[] pairs) {
        kotlin.Pair[] converted = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) converted[i] = pairs[i].p();
        return kotlin.collections.MapsKt.mapOf(converted);
    }
}
