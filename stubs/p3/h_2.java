// Stand-in for media3's SEI consumer: b takes one SEI payload with its time.
package p3;

public interface h_2 {
    void b(long timeUs, n2.r_2 seiBuffer);
}
