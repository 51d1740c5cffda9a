// Stand-in for media3 Player's PlaybackParameters-style value the analytics listener keeps.
package k2;

public class h0_2 {
}
