// Stand-in for androidx.lifecycle.LiveData: holds its observers; j(observer) is removeObserver.
package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveData {
    public final List<b0_2> observers = new CopyOnWriteArrayList<>();

    public void j(b0_2 observer) {
        observers.remove(observer);
    }
}
