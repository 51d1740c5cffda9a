// Stand-in for media3's DefaultTrackSelector.Parameters: a its track selection overrides keyed by
// track type, fixed when built.
package k3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class j_2 {
    public final Map<Integer, k2.t0> a;

    public j_2() {
        this.a = Collections.emptyMap();
    }

    public j_2(i_2 builder) {
        this.a = Collections.unmodifiableMap(new HashMap<>(builder.v));
    }
}
