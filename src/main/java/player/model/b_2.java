package player.model;

/** The player's default setting, as PlayerDefaults.DEFAULT names it. */
public enum b_2 {
    a
}
