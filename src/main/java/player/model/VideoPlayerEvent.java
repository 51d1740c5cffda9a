package player.model;

/** An event a video player sends to its listener. */
public abstract class VideoPlayerEvent {
}
