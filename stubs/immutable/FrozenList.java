// Stand-in for Guava's ImmutableList: an unmodifiable copy.
package immutable;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FrozenList extends AbstractList<Object> {
    private final List<Object> items;

    private FrozenList(Collection<?> items) {
        this.items = new ArrayList<>(items);
    }

    public static FrozenList copyOf(Collection<?> items) {
        return items instanceof FrozenList ? (FrozenList) items : new FrozenList(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
