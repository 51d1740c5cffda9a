// Stand-in for MapLibre snapshotter's chosen layout: a the logo (or null), b the attribution point (or null), c whether the short attribution is used.
package kd;

import android.graphics.Bitmap;
import android.graphics.PointF;

public class b_2 {
    public final Bitmap a;
    public final PointF b;
    public final boolean c;

    public b_2(Bitmap a, PointF b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
