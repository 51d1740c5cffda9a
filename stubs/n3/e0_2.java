// Stand-in for a media3 component holding its player (b).
package n3;

public class e0_2 {
    public r2.u_2 b;
}
