// Stand-in for kotlin.text's CharsKt under its shrunk name: a(radix) hands on to checkRadix.
package l7;

public final class f0_2 {
    public static int a(int radix) {
        return kotlin.text.CharsKt.checkRadix(radix);
    }
}
