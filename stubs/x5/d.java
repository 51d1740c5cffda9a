// Stand-in for a value notifier: f its current value, h notifies the listener of a value.
package x5;

import java.util.function.Consumer;

public class d {
    public Object f;
    public Consumer<Object> listener;

    public void h(Object value) {
        if (listener != null) listener.accept(value);
    }
}
