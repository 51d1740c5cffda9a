// Stand-in for CameraX's ImageReaderProxy: acquireLatestImage gives the newest image or null.
package l0;

public interface g1_2 {
    f0.g1_2 acquireLatestImage();
}
