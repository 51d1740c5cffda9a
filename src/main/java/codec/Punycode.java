package codec;

import okio.ByteString;

public abstract class Punycode {
    public static final ByteString acePrefix;

    static {
        acePrefix = ByteString.encodeUtf8("xn--");
    }

    public static int adaptBias(int i, int i2, boolean z) {
        // The first adaptation damps the delta by 700, later ones only halve it.
        int i3 = z ? i / 700 : i / 2;
        int i4 = i3 + (i3 / i2);
        int i5 = 0;
        while (i4 > 455) {
            i4 /= 35;
            i5 += 36;
        }
        return i5 + ((i4 * 36) / (i4 + 38));
    }

    public static int encodeDigit(int i) {
        if (i < 26) {
            return i + 97;
        }
        if (i < 36) {
            // Digits 26..35 map to '0'..'9', since 26 + 22 is 48.
            return i + 22;
        }
        throw new IllegalStateException(("unexpected digit: " + i).toString());
    }
}
