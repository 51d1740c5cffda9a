// Stand-in for MapLibre snapshotter's logo layout state: a/b the full and icon-only logos, c the
// snapshot, d/e the long and short attribution views, f the margin, g whether e is used; a places
// an attribution view at the bottom-right corner inside the margin.
package kd;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.widget.TextView;

public class d {
    public Bitmap a;
    public Bitmap b;
    public Bitmap c;
    public TextView d;
    public TextView e;
    public float f;
    public boolean g;

    public static PointF a(Bitmap snapshot, TextView attribution, float margin) {
        return new PointF(snapshot.getWidth() - attribution.getMeasuredWidth() - margin,
                snapshot.getHeight() - margin - attribution.getMeasuredHeight());
    }
}
