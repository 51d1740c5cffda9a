// Stand-in for the WebRTC plugin's state manager: the selected key and a controller with a store of entries.
package state;

import java.util.HashMap;
import java.util.Map;

public class WebRtcStateManager {
    public String selectedKey;
    public final Controller controller = new Controller();

    public static class Controller {
        public final Store store = new Store();
        public boolean dirty;
        public int refreshes;

        public void refresh() {
            refreshes++;
        }
    }

    public static class Store {
        public final Entries entries = new Entries();
    }

    public static class Entries {
        public final Map<Integer, Object> items = new HashMap<>();
    }
}
