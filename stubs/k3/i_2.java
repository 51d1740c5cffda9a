// Stand-in for media3's DefaultTrackSelector.Parameters.Builder: v the overrides keyed by track
// type, copied from the parameters; d(override) adds one.
package k3;

import java.util.HashMap;

public class i_2 {
    public final HashMap<Integer, k2.t0> v;

    public i_2(j_2 parameters) {
        this.v = new HashMap<>(parameters.a);
    }

    public i_2 d(k2.t0 override) {
        v.put(override.b, override);
        return this;
    }
}
