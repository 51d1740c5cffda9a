// Stand-in for CameraX's ImageInfo.
package f0;

public interface a1_2 {
}
