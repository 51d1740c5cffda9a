// Stand-in for a media3 value returned by player.model.d0_2's h(Context) (only named there).
package h3;

public class c0_2 {
}
