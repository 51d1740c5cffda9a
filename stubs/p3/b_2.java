// Stand-in for media3 CeaUtil: f walks the SEI messages of a buffer and hands each caption payload
// (type 4) to g; g hands caption data to every output with its time.
package p3;

import java.util.Arrays;
import java.util.function.ObjLongConsumer;

public final class b_2 {
    public static void f(long timeUs, n2.r_2 sei, ObjLongConsumer[] outputs) {
        while (sei.c - sei.b > 1) {
            int type = read(sei);
            int size = read(sei);
            int next = sei.b + size;
            if (type < 0 || size < 0 || next > sei.c) {
                next = sei.c;
            } else if (type == 4) {
                g(timeUs, new n2.r_2(Arrays.copyOfRange(sei.a, sei.b, next)), outputs);
            }
            sei.b = next;
        }
    }

    @SuppressWarnings("unchecked")
    public static void g(long timeUs, n2.r_2 ccData, ObjLongConsumer[] outputs) {
        for (ObjLongConsumer output : outputs) output.accept(ccData, timeUs);
    }

    private static int read(n2.r_2 buffer) {
        int value = 0;
        int b;
        do {
            if (buffer.b >= buffer.c) return -1;
            b = buffer.a[buffer.b++] & 0xFF;
            value += b;
        } while (b == 0xFF);
        return value;
    }
}
