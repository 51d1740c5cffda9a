// Stand-in for CameraX's captured image proxy: wraps the image.
package imaging;

public class CapturedImage {
    public final Object image;

    public CapturedImage(Object image) {
        this.image = image;
    }
}
