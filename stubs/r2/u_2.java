// Stand-in for media3 ExoPlayer's wrapper around its implementation (X).
package r2;

public class u_2 {
    public a0_2 X;
}
