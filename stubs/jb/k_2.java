// Stand-in for kotlin.collections.CollectionsKt: r firstOrNull, w joinToString (with defaults), y plus; handed on to kotlin-stdlib.
package jb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class k_2 {
    public static Object r(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    @SuppressWarnings("unchecked")
    public static String w(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }

    @SuppressWarnings("unchecked")
    public static ArrayList y(Object element, Collection items) {
        return new ArrayList(CollectionsKt.plus(items, element));
    }
}
