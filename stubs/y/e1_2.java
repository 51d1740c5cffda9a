// Stand-in for CameraX's ImageProxy: close releases the image.
package y;

public class e1_2 {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
