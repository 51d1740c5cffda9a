// Stand-in for media3's TrackSelectionOverride: a track group, its track type (b) and the chosen
// track indices.
package k2;

import java.util.List;

public final class t0 {
    public final Object a;
    public final int b;
    public final List<Integer> c;

    public t0(Object mediaTrackGroup, int type, List<Integer> trackIndices) {
        this.a = mediaTrackGroup;
        this.b = type;
        this.c = trackIndices;
    }
}
