// Stand-in for CameraX's image converter: convert(proxy) gives the image it wraps.
package convert;

import imaging.CapturedImage;

public class ImageConverter {
    public static Object convert(CapturedImage image) {
        return image.image;
    }
}
