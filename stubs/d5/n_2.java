// Stand-in for RecyclerView's OrientationHelper for one orientation (e): holds its layout manager
// (b); its measurements are not stood in for.
package d5;

import android.content.Context;
import android.view.View;

/**
 * Every override throws UnsupportedOperationException here, while RecyclerView's OrientationHelper
 * answers from its layout manager.
 */
public class n_2 extends player.model.BasePlayer {
    public final int e;

    public n_2(t_2 layoutManager, int orientation) {
        super(layoutManager);
        this.e = orientation;
    }

    @Override public void a(x8.b0_2 p0) { throw new UnsupportedOperationException(); }
    @Override public String c() { throw new UnsupportedOperationException(); }
    @Override public int d(View p0) { throw new UnsupportedOperationException(); }
    @Override public int e(View p0) { throw new UnsupportedOperationException(); }
    @Override public int f() { throw new UnsupportedOperationException(); }
    @Override public k2.z_2 g() { throw new UnsupportedOperationException(); }
    @Override public h3.c0_2 h(Context p0) { throw new UnsupportedOperationException(); }
    @Override public int i() { throw new UnsupportedOperationException(); }
    @Override public int j() { throw new UnsupportedOperationException(); }
    @Override public void n(int p0, long p1) { throw new UnsupportedOperationException(); }
}
