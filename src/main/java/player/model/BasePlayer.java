/*
 * Abstract base whose field `b` holds a constructor argument, a `q0_2` or a `LinkedHashMap`,
 * depending on the constructor. `k`, `l` and `m` cast `this` to `r2.a0_2`, so they work only in
 * subclasses of that type. `k` and `l` also cast `b` to `q0_2`, so they need `b` to hold one.
 */
package player.model;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;

import k2.q0_2;
import k2.r0_2;

public abstract class BasePlayer implements k2.m0_2 {
    /**
     * Null after the no-argument constructor.
     */
    public Object b;

    public BasePlayer(Object o) {
        b = o;
    }

    /** Creates a helper for the given orientation (0 or 1). */
    public static BasePlayer b(d5.t_2 layoutManager, int orientation) {
        // Only 0 and 1 are accepted; for example, 2 throws `IllegalArgumentException`.
        if (orientation != 0) {
            if (orientation != 1) {
                throw new IllegalArgumentException("invalid orientation");
            }
            return new d5.n_2(layoutManager, 1);
        }
        return new d5.n_2(layoutManager, 0);
    }

    /**
     * Whether the current window is dynamic; false when the timeline is empty.
     */
    public boolean k() {
        r2.a0_2 player = (r2.a0_2) this;
        r0_2 timeline = player.x();
        // `p()` is checked first, so `m` is never called on an empty timeline; `b` is passed as
        // its `q0_2` argument.
        return !timeline.p() && timeline.m(player.t(), (q0_2) b, 0L).i;
    }

    /**
     * Whether the current window is live; false when the timeline is empty.
     */
    public boolean l() {
        r2.a0_2 player = (r2.a0_2) this;
        r0_2 timeline = player.x();
        return !timeline.p() && timeline.m(player.t(), (q0_2) b, 0L).a();
    }

    /**
     * Whether playback is currently advancing media.
     */
    public boolean m() {
        r2.a0_2 player = (r2.a0_2) this;
        // True only when `C()` is 3, `B()` is true, and `g0.n` is 0 after `S()` has run.
        if (player.C() == 3 && player.B()) {
            player.S();
            if (player.g0.n == 0) {
                return true;
            }
        }
        return false;
    }

    public BasePlayer(int i) {
        // 4 stores a new `q0_2`; any other value stores an empty `LinkedHashMap`.
        switch (i) {
            case 4:
                b = new q0_2();
                return;
            default:
                b = new LinkedHashMap<>();
                return;
        }
    }

    public abstract void a(x8.b0_2 p0);

    public abstract String c();

    public abstract int d(View p0);

    public abstract int e(View p0);

    public abstract int f();

    public abstract k2.z_2 g();

    public abstract h3.c0_2 h(Context p0);

    public abstract int i();

    public abstract int j();

    public abstract void n(int p0, long p1);

    public BasePlayer() {}
}
