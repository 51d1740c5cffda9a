// Stand-in for a media3 player value passed to Player.Listener D.
package k2;

public class e0_2 {
}
