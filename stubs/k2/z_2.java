// Stand-in for a media3 value returned by player.model.BasePlayer's g() (only named there).
package k2;

public class z_2 {
}
