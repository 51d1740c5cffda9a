package player.model;

/** One video player: the media player it drives and its track selector, until it is disposed. */
public final class VideoPlayer {
    public final r2.l_2 player;
    public final k3.q_2 trackSelector;
    public boolean disposed;

    public VideoPlayer(r2.l_2 player, k3.q_2 trackSelector) {
        this.player = player;
        this.trackSelector = trackSelector;
    }

    public void dispose() {
        disposed = true;
    }
}
