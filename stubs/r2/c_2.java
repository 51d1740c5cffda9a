// Stand-in for media3 DecoderCounters: g and e are the counts analytics adds up.
package r2;

public class c_2 {
    public int g;
    public int e;
}
