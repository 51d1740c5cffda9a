// Stand-in for media3 ParsableByteArray: data a, read position b, limit c.
package n2;

public class r_2 {
    public byte[] a;
    public int b;
    public int c;

    public r_2(byte[] data) {
        this.a = data;
        this.c = data.length;
    }
}
