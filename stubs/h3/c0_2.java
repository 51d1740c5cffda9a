// Stand-in for a media3 value returned by player.model.BasePlayer's h(Context) (only named there).
package h3;

public class c0_2 {
}
