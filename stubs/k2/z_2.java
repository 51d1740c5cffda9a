// Stand-in for a media3 value returned by player.model.d0_2's g() (only named there).
package k2;

public class z_2 {
}
