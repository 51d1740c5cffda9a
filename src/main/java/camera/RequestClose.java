/*
 * Carries a request to close one ActiveCamera. Equality and hash come from the camera alone, and
 * ActiveCamera keeps identity equality, so two requests match only when they name the same
 * instance and collapse into one entry in hash-based sets.
 */
package camera;

import kotlin.jvm.internal.Intrinsics;

public final class RequestClose extends z.i1_2 {
    public final ActiveCamera activeCamera;

    public RequestClose(ActiveCamera activeCamera) {
        Intrinsics.checkNotNullParameter(activeCamera, "activeCamera");
        this.activeCamera = activeCamera;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestClose)) {
            return false;
        }
        return Intrinsics.areEqual(this.activeCamera, ((RequestClose) obj).activeCamera);
    }

    @Override
    public final int hashCode() {
        return this.activeCamera.hashCode();
    }

    @Override
    public final String toString() {
        return "RequestClose(activeCamera=" + this.activeCamera + ")";
    }
}
