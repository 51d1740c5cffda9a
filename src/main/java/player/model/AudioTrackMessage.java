/*
 * Immutable description of one audio track. `equals` and `hashCode` both cover all eight fields in
 * declaration order, so equal messages always hash alike.
 */
package player.model;

public final class AudioTrackMessage {

    public final String trackId;

    public final String label;

    public final String language;

    public final boolean isSelected;

    /**
     * The boxed `Long` fields may be null, and a null value compares equal only to null.
     */
    public final Long bitrate;

    public final Long sampleRate;

    public final Long channelCount;

    public final String codec;

    public AudioTrackMessage(
        String trackId,
        String label,
        String language,
        boolean isSelected,
        Long bitrate,
        Long sampleRate,
        Long channelCount,
        String codec) {
        this.trackId = trackId;
        this.label = label;
        this.language = language;
        this.isSelected = isSelected;
        this.bitrate = bitrate;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.codec = codec;
    }

    @Override
    public boolean equals(Object o) {
        // Exact class match only; a subclass is never equal.
        if (null == o || !o.getClass().equals(AudioTrackMessage.class)) return false;
        if (this == o) return true;
        final AudioTrackMessage other = (AudioTrackMessage) o;
        // `isSelected` is autoboxed to `Boolean` before `Objects.equals`.
        return l7.d0_2.a(
            trackId, other.trackId) &&
            l7.d0_2.a(label, other.label) &&
            l7.d0_2.a(language, other.language) &&
            l7.d0_2.a(isSelected, other.isSelected) &&
            l7.d0_2.a(bitrate, other.bitrate) &&
            l7.d0_2.a(sampleRate, other.sampleRate) &&
            l7.d0_2.a(channelCount, other.channelCount) &&
            l7.d0_2.a(codec, other.codec);
    }

    @Override
    public int hashCode() {
        // For each field, hash becomes 31 * hash + field hash, and a null field adds 0.
        int hash = AudioTrackMessage.class.hashCode();
        hash = 31 * hash + l7.d0_2.b(trackId);
        hash = 31 * hash + l7.d0_2.b(label);
        hash = 31 * hash + l7.d0_2.b(language);
        // The autoboxed `Boolean` hashes to 1231 for true and 1237 for false.
        hash = 31 * hash + l7.d0_2.b(isSelected);
        hash = 31 * hash + l7.d0_2.b(bitrate);
        hash = 31 * hash + l7.d0_2.b(sampleRate);
        hash = 31 * hash + l7.d0_2.b(channelCount);
        hash = 31 * hash + l7.d0_2.b(codec);
        return hash;
    }

    @Override
    public String toString() {
        // The track id is labelled "id" here, not "trackId".
        return "AudioTrackMessage(id=" + this.trackId + ", label=" + this.label + ", language=" +
            this.language + ", isSelected=" + this.isSelected + ", bitrate=" + this.bitrate +
            ", sampleRate=" + this.sampleRate + ", channelCount=" + this.channelCount + ", codec=" +
            this.codec + ")";
    }
}
