// Stand-in for media3's Util equality helpers under their shrunk name: a is areEqual and b the
// matching hash, handed on to java.util.Objects.
package l7;

import java.util.Objects;

public final class d0_2 {
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int b(Object value) {
        return Objects.hashCode(value);
    }
}
