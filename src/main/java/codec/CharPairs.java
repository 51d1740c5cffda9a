package codec;

import kb.d;

public abstract class CharPairs {
    public static final d table = new d();

    // Reads two characters as one 14-bit value (7 bits each).
    public static final int readCharPair(int i, String str) {
        char charAt = str.charAt(i);
        return str.charAt(i + 1) + (charAt << 7);
    }
}
