// Stand-in for media3's ExoPlayer interface (what a video player holds).
package r2;

public interface l_2 {
}
