package codec;

import kb.d;

public abstract class CharPairs {
    public static final d table = new d();

    // Reads two characters as one 14-bit value (7 bits each).
    public static final int readCharPair(int index, String text) {
        char high = text.charAt(index);
        return text.charAt(index + 1) + (high << 7);
    }
}
