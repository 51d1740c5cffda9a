// Stand-in for media3 Player.Listener: each callback does nothing unless overridden.
package k2;

import java.util.List;

public interface k0_2 {
    default void k(c0_2 playbackParameters) {
    }

    default void n(m2.c_2 cues) {
    }

    default void c(e_2 audioAttributes) {
    }

    default void v(List cues) {
    }

    default void D(e0_2 value) {
    }

    default void onSkipSilenceEnabledChanged(boolean enabled) {
    }
}
