// Stand-in for media3's playback stats/metrics listener state: the fields analytics events write.
package s2;

public class g {
    public k2.h0_2 o;
    public int w;
    public int y;
    public int z;
}
