// Stand-in for CameraX's image-close request: h closes the image it is handed.
package y;

public class d1_2 {
    public void h(e1_2 image) {
        image.close();
    }
}
