// Stand-in for media3's skip-silence event lambda: tells a Player.Listener the new flag.
package r2;

public class t_2 implements n2.j_2 {
    public final boolean a;

    public t_2(boolean enabled) {
        this.a = enabled;
    }

    @Override
    public void a(Object listener) {
        ((k2.k0_2) listener).onSkipSilenceEnabledChanged(a);
    }
}
