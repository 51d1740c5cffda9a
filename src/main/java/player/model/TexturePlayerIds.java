/*
 * Value pair of two long ids. `equals` needs the exact class and compares both ids as boxed `Long`
 * values.
 */
package player.model;

/**
 * Holds the playerId and textureId of a player.
 */
public final class TexturePlayerIds {

    public final long playerId;
    public final long textureId;

    public TexturePlayerIds(
        long playerId,
        long textureId) {
        this.playerId = playerId;
        this.textureId = textureId;
    }

    @Override
    public boolean equals(Object o) {
        if (null == o || !o.getClass().equals(TexturePlayerIds.class)) return false;
        if (this == o) return true;
        final TexturePlayerIds other = (TexturePlayerIds) o;
        return l7.d0_2.a(
            playerId, other.playerId) &&
            l7.d0_2.a(textureId, other.textureId);
    }

    @Override
    public int hashCode() {
        // Seeded with the class hash, then 31 * hash + `Long.hashCode` for each id; for example,
        // an id of 5 adds 5.
        int hash = TexturePlayerIds.class.hashCode();
        hash = 31 * hash + l7.d0_2.b(playerId);
        hash = 31 * hash + l7.d0_2.b(textureId);
        return hash;
    }

    @Override
    public String toString() {
        return "TexturePlayerIds(playerId=" + this.playerId + ", textureId=" + this.textureId + ")";
    }
}
