/*
 * Static wrappers that create android.media.metrics builders for network events, playback metrics
 * and track changes, plus one NetworkRequest option. Each setter forwards its argument to the
 * matching platform setter. Callers create a builder, pass it through the setters they need and
 * build the object themselves.
 */
package app.zalvatro;

/**
 * Abstract with only static members, so there is no instance state.
 */
public abstract class MetricsBuilders {

    public static android.media.metrics.NetworkEvent.Builder createNetworkEventBuilder() {
        return new android.media.metrics.NetworkEvent.Builder();
    }

    public static android.media.metrics.PlaybackMetrics.Builder createPlaybackMetricsBuilder() {
        return new android.media.metrics.PlaybackMetrics.Builder();
    }

    public static android.media.metrics.PlaybackMetrics.Builder setPlaybackPlayerVersion(
            android.media.metrics.PlaybackMetrics.Builder builder) {
        // Writes a fixed version string and returns the same builder, so it can be chained with
        // setPlaybackPlayerName.
        return builder.setPlayerVersion("1.9.2");
    }

    public static android.media.metrics.PlaybackMetrics.Builder setPlaybackPlayerName(
            android.media.metrics.PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("AndroidXMedia3");
    }

    /**
     * drmType is forwarded unchanged with no range check.
     */
    public static void setPlaybackDrmType(android.media.metrics.PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }

    /**
     * trackType is fixed when the builder is created; the setters below change every other field.
     */
    public static android.media.metrics.TrackChangeEvent.Builder createTrackChangeEventBuilder(int trackType) {
        return new android.media.metrics.TrackChangeEvent.Builder(trackType);
    }

    public static void setTrackSampleMimeType(android.media.metrics.TrackChangeEvent.Builder builder, String value) {
        builder.setSampleMimeType(value);
    }

    public static void setTrackCodecName(android.media.metrics.TrackChangeEvent.Builder builder, String value) {
        builder.setCodecName(value);
    }

    public static void setTrackBitrate(android.media.metrics.TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }

    public static void setTrackChannelCount(android.media.metrics.TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }

    public static void setTrackVideoFrameRate(android.media.metrics.TrackChangeEvent.Builder builder, float rate) {
        builder.setVideoFrameRate(rate);
    }

    /**
     * Writes track state 0; setTrackStateActive writes 1. Callers pick one of the two per event.
     */
    public static void setTrackStateNone(android.media.metrics.TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }

    public static void setTrackStateActive(android.media.metrics.TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }

    public static void setTrackLanguageRegion(android.media.metrics.TrackChangeEvent.Builder builder, String value) {
        builder.setLanguageRegion(value);
    }

    public static void setTrackContainerMimeType(android.media.metrics.TrackChangeEvent.Builder builder, String value) {
        builder.setContainerMimeType(value);
    }

    public static void setTrackHeight(android.media.metrics.TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }

    public static void setTrackWidth(android.media.metrics.TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }

    /**
     * reason is forwarded unchanged with no range check.
     */
    public static void setTrackChangeReason(android.media.metrics.TrackChangeEvent.Builder builder, int reason) {
        builder.setTrackChangeReason(reason);
    }

    /**
     * Always passes true; these wrappers offer no way to set the option to false.
     */
    public static void setIncludeOtherUidNetworks(android.net.NetworkRequest.Builder builder) {
        builder.setIncludeOtherUidNetworks(true);
    }
}
