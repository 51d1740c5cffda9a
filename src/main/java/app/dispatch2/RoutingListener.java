/*
 * Relays audio route changes for one player. While the player's k0 still holds a listener, each
 * change queues DispatchTask case 1 on the executor from n2.a_2.g().
 */
package app.dispatch2;

import android.media.AudioRouting;

public final class RoutingListener implements AudioRouting.OnRoutingChangedListener {
    public final x8.b0_2 player;

    public RoutingListener(x8.b0_2 player) {
        this.player = player;
    }

    @Override
    public final void onRoutingChanged(AudioRouting audioRouting) {
        x8.b0_2 player = this.player;
        if ((RoutingListener) player.k0 == null) {
            return;
        }
        n2.a_2.g().execute(new DispatchTask(1, player, audioRouting));
    }
}
