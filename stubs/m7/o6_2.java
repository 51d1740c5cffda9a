// Stand-in for kotlin.ranges.RangesKt: c is until (from inclusive, to exclusive).
package m7;

public final class o6_2 {
    public static zb.a_2 c(int from, int to) {
        kotlin.ranges.IntRange r = kotlin.ranges.RangesKt.until(from, to);
        return new zb.a_2(r.getFirst(), r.getLast());
    }
}
