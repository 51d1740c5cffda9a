// Stand-in for media3 ExoPlayerImpl: Z skipSilenceEnabled, n its listeners, R its playback parameters;
// as a player.model.BasePlayer (BasePlayer, its window kind 4): x() its timeline, t() the current window,
// g0 its playback info (e state, l playWhenReady, n suppression reason: C(), B()), S() the thread
// check, P(reason, playWhenReady) sets playWhenReady, n(window, position) seeks (o, p the last seek).
package r2;

import android.content.Context;
import android.view.View;

public class a0_2 extends player.model.BasePlayer implements l_2 {
    public static final class PlaybackInfo {
        public int e = 1;
        public boolean l;
        public int n;
    }

    public final PlaybackInfo g0 = new PlaybackInfo();
    public k2.r0_2 timeline = new k2.r0_2();
    public int currentWindow;
    public int o = -1;
    public long p;

    public a0_2() {
        super(4);
    }

    public k2.r0_2 x() {
        return timeline;
    }

    public int t() {
        return currentWindow;
    }

    public int C() {
        return g0.e;
    }

    public boolean B() {
        return g0.l;
    }

    public void S() {
    }

    public void P(int reason, boolean playWhenReady) {
        g0.l = playWhenReady;
    }

    @Override public void n(int windowIndex, long positionMs) { o = windowIndex; p = positionMs; }
    @Override public void a(x8.b0_2 p0) { throw new UnsupportedOperationException(); }
    @Override public String c() { throw new UnsupportedOperationException(); }
    @Override public int d(View p0) { throw new UnsupportedOperationException(); }
    @Override public int e(View p0) { throw new UnsupportedOperationException(); }
    @Override public int f() { throw new UnsupportedOperationException(); }
    @Override public k2.z_2 g() { throw new UnsupportedOperationException(); }
    @Override public h3.c0_2 h(Context p0) { throw new UnsupportedOperationException(); }
    @Override public int i() { throw new UnsupportedOperationException(); }
    @Override public int j() { throw new UnsupportedOperationException(); }

    public boolean Z;
    public n2.ListenerSet n = new n2.ListenerSet();
    public k2.c0_2 R;
}
