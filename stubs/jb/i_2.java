// Stand-in for Kotlin's ArraysKt under its shrunk name: o is joinToString with its defaults mask; hands on to kotlin-stdlib.
package jb;

import kotlin.collections.ArraysKt;

public final class i_2 {
    public static String o(Object[] array, String separator, int defaults) {
        return ArraysKt.joinToString(array, (defaults & 1) != 0 ? ", " : separator, "", "", -1, "...", null);
    }
}
