// Stand-in for Guava's ImmutableList.Builder: collects items, build() freezes them.
package immutable;

import java.util.ArrayList;
import java.util.List;

public class FrozenListBuilder {
    private final List<Object> items = new ArrayList<>();

    public FrozenListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public FrozenList build() {
        return FrozenList.copyOf(items);
    }
}
