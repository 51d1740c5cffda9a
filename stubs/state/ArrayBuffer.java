// Stand-in for the WebRTC plugin's selection buffer: the entry it holds (or null) and its index.
package state;

public class ArrayBuffer {
    private final Object entry;
    private final int index;

    public ArrayBuffer(Object entry, int index) {
        this.entry = entry;
        this.index = index;
    }

    public Object entry() {
        return entry;
    }

    public int index() {
        return index;
    }
}
