// Stand-in for media3 CueGroup (passed to Player.Listener n).
package m2;

public class c_2 {
}
