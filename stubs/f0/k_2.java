// Stand-in for CameraX's SurfaceRequest.TransformationInfo: crop rectangle and rotation.
package f0;

import android.graphics.Rect;

public class k_2 {
    public final Rect a;
    public final int b;

    public k_2(Rect cropRect, int rotationDegrees) {
        this.a = cropRect;
        this.b = rotationDegrees;
    }
}
