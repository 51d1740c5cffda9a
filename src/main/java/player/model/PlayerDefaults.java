/*
 * Exposes `b_2.a` as the shared constant `DEFAULT`.
 */
package player.model;

public interface PlayerDefaults {
    b_2 DEFAULT = b_2.a;
}
