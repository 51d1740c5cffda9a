// Stand-in for kotlin.ranges.IntRange: the ints first..last; iteration handed on to kotlin-stdlib.
package zb;

import java.util.Iterator;

import kotlin.ranges.IntRange;

public class a_2 implements Iterable<Integer> {
    public final IntRange range;

    public a_2(int first, int last) {
        this.range = new IntRange(first, last);
    }

    @Override
    public Iterator<Integer> iterator() {
        return range.iterator();
    }
}
