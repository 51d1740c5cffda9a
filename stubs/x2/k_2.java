// Stand-in for the video player's media-source holder: Y.j0 maps each URI to its preloading source.
package x2;

import java.util.HashMap;
import java.util.Map;

public class k_2 {
    public final Sources Y = new Sources();

    public static class Sources {
        public final Map<Object, Object> j0 = new HashMap<>();
    }
}
