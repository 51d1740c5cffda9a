// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener (e is onImageAvailable).
package l0;

public interface f1_2 {
    void e(g1_2 reader);
}
