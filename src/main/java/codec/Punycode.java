/*
 * Holds the Punycode ACE prefix bytes and the bias-adaptation and digit-encoding steps, with base
 * 36, damp 700 and skew 38.
 */
package codec;

import okio.ByteString;

public abstract class Punycode {
    public static final ByteString acePrefix;

    static {
        acePrefix = ByteString.encodeUtf8("xn--");
    }

    /**
     * numPoints must be nonzero. Example: delta 1000, numPoints 2, not first gives 500, then 750,
     * reduced once to 21 with k 36, so 36 + 756/59 = 48.
     */
    public static int adaptBias(int delta, int numPoints, boolean first) {
        int scaled = first ? delta / 700 : delta / 2;
        int adjusted = scaled + (scaled / numPoints);
        int k = 0;
        while (adjusted > 455) {
            adjusted /= 35;
            k += 36;
        }
        return k + ((adjusted * 36) / (adjusted + 38));
    }

    public static int encodeDigit(int digit) {
        if (digit < 26) {
            return digit + 97;
        }
        if (digit < 36) {
            return digit + 22;
        }
        throw new IllegalStateException("unexpected digit: " + digit);
    }
}
