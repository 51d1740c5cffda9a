// Stand-in for kotlin.collections' listOf: hands on to kotlin-stdlib.
package lists;

import java.util.List;

public final class ListsKt {
    public static List<Object> of(Object... items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }
}
