// Stand-in for a camera output dispatcher: holds the output entry and map entry dispatched to it.
package core;

import java.util.Map;

public class EntryDispatcher {
    public processing.OutputEntry entry;
    public Map.Entry<?, ?> mapEntry;

    public void dispatch(processing.OutputEntry entry, Map.Entry<?, ?> mapEntry) {
        this.entry = entry;
        this.mapEntry = mapEntry;
    }
}
