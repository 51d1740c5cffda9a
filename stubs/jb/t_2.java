// Stand-in for kotlin.collections.EmptyMap: X is the empty map, from kotlin-stdlib.
package jb;

import java.util.Map;

public final class t_2 {
    public static final Map X = kotlin.collections.MapsKt.emptyMap();
}
