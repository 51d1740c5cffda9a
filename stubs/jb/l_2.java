// Stand-in for kotlin.collections' listOf under its shrunk name: hands on to kotlin-stdlib.
package jb;

import java.util.List;

public final class l_2 {
    public static List<Object> d(Object... items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }
}
