// Stand-in for media3 AudioAttributes (a player value passed to Player.Listener c).
package k2;

public class e_2 {
}
