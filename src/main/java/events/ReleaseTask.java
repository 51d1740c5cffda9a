package events;

/** Tells a listener on its own thread that an audio track is released (kind 9). */
public final class ReleaseTask implements Runnable {
    public final int kind;
    public final Object target;

    public ReleaseTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 9) {
            ((audio.AudioEventListener) target).onAudioTrackReleased();
        }
    }
}
