/*
 * For kind 2, each broadcast received makes the controller refresh without reading the intent's
 * action. Any other kind ignores the broadcast.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.zalvatro.ZalvaTroController;

/** Kind 2 passes screen off, screen on and unlock to the background-voice controller. */
public final class ScreenStateReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public ScreenStateReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (kind == 2) {
            ((ZalvaTroController) target).refresh();
        }
    }
}
