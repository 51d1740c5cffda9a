/*
 * Forwards AudioTrack stream events to e on the owner's j0 output, always passing -1. Data
 * requests and teardown both send a b_2 built with 25, while presentation end sends one built with
 * 26.
 */
package app.dispatch2;

import android.media.AudioTrack;

import r2.z_2;
import s2.b_2;

public final class StreamEventListener extends AudioTrack.StreamEventCallback {
    public final z_2 owner;

    public StreamEventListener(z_2 owner) {
        super();
        this.owner = owner;
    }

    public final void onDataRequest(AudioTrack track, int i) {
        ((AudioOutput) owner.j0).i.e(-1, new b_2(25));
    }

    public final void onPresentationEnded(AudioTrack audioTrack) {
        ((AudioOutput) owner.j0).i.e(-1, new b_2(26));
    }

    public final void onTearDown(AudioTrack track) {
        ((AudioOutput) owner.j0).i.e(-1, new b_2(25));
    }
}
