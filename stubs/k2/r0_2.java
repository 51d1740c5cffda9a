// Stand-in for media3's Timeline: the windows it was given; p() is isEmpty, m(index, window,
// projection) getWindow, which fills the given window from the one at index.
package k2;

public class r0_2 {
    private final q0_2[] windows;

    public r0_2(q0_2... windows) {
        this.windows = windows;
    }

    public boolean p() {
        return windows.length == 0;
    }

    public q0_2 m(int windowIndex, q0_2 window, long defaultPositionProjectionUs) {
        q0_2 source = windows[windowIndex];
        window.i = source.i;
        window.j = source.j;
        return window;
    }
}
