/*
 * Holds the id of the newly selected track, compared by value.
 */
package player.model;

/**
 * Event that's sent when an audio track change is completed.
 */
public final class AudioTrackChangedEvent extends VideoPlayerEvent {

    /**
     * The selected track ID.
     */
    public final String selectedTrackId;

    public AudioTrackChangedEvent(String selectedTrackId) {
        this.selectedTrackId = selectedTrackId;
    }

    @Override
    public boolean equals(Object o) {
        // Requires the exact class, so a subclass instance never equals this one; two null ids are
        // equal.
        if (null == o || !o.getClass().equals(AudioTrackChangedEvent.class)) return false;
        if (this == o) return true;
        final AudioTrackChangedEvent other = (AudioTrackChangedEvent) o;
        return l7.d0_2.a(
            selectedTrackId, other.selectedTrackId);
    }

    @Override
    public int hashCode() {
        // Seeded with the class hash; a null id adds 0.
        int hash = AudioTrackChangedEvent.class.hashCode();
        hash = 31 * hash + l7.d0_2.b(selectedTrackId);
        return hash;
    }

    @Override
    public String toString() {
        return "AudioTrackChangedEvent(selectedTrackId=" + this.selectedTrackId + ")";
    }
}
