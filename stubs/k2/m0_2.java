// Stand-in for media3's Player interface (the type player.model.d0_2 implements).
package k2;

public interface m0_2 {
}
