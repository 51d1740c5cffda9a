// Stand-in for media3's Player interface (the type player.model.BasePlayer implements).
package k2;

public interface m0_2 {
}
