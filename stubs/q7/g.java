// Stand-in for Play services' LocationSettingsStates: X fine, Y coarse location usable.
package q7;

public class g {
    public final boolean X;
    public final boolean Y;

    public g(boolean fine, boolean coarse) {
        this.X = fine;
        this.Y = coarse;
    }
}
