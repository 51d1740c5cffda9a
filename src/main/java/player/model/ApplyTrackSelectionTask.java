/*
 * Rebuilds the track selector parameters with `override`, applies them, then seeks the current
 * window to `positionMs` and, if asked, calls `S` and `P(1, true)`. It does nothing once the
 * player is disposed or when there is no track selector.
 */
package player.model;

import k2.t0;

/** Applies a track selection override, seeks and optionally resumes playback. */
public final class ApplyTrackSelectionTask implements Runnable {
    public final VideoPlayer videoPlayer;
    public final t0 override;
    public final long positionMs;

    public final boolean resumePlayback;

    public ApplyTrackSelectionTask(VideoPlayer videoPlayer, t0 override, long positionMs, boolean resumePlayback) {
        this.videoPlayer = videoPlayer;
        this.override = override;
        this.positionMs = positionMs;
        this.resumePlayback = resumePlayback;
    }

    @Override
    public final void run() {
        // Read before the disposed check but only used inside it.
        r2.l_2 player = videoPlayer.player;
        if (!videoPlayer.disposed) {
            k3.q_2 trackSelector = videoPlayer.trackSelector;
            if (trackSelector != null) {
                k3.j_2 parameters;
                // Reads `f` while holding `c`, so the copy is taken under the same monitor the
                // selector holds on that field.
                synchronized (trackSelector.c) {
                    parameters = trackSelector.f;
                }
                k3.i_2 builder = new k3.i_2(parameters);
                Integer trackType = 2;
                // The existing entry under key 2 is dropped before `override` is added to the
                // builder.
                builder.v.remove(trackType);
                builder.d(override);
                trackSelector.h(new k3.j_2(builder));
                BasePlayer basePlayer = (BasePlayer) player;
                r2.a0_2 playerImpl = (r2.a0_2) basePlayer;
                // Seeks within the current window index `t()`, so only the position changes.
                basePlayer.n(playerImpl.t(), positionMs);
                if (resumePlayback) {
                    playerImpl.S();
                    playerImpl.P(1, true);
                }
            }
        }
    }
}
