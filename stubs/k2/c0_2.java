// Stand-in for media3 PlaybackParameters (a player value passed to Player.Listener k).
package k2;

public class c0_2 {
}
