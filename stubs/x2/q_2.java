// Stand-in for the video player: Z.X holds its media-source holder (an x2.k_2).
package x2;

public class q_2 {
    public final Holder Z = new Holder();

    public static class Holder {
        public Object X;
    }
}
