/*
 * Pairs a non-null key with any value, using equality and hashing that compare Object[] values by
 * content.
 */
package tagged;

import java.util.Arrays;

public class TaggedValue {
    public final String key;

    public final Object value;

    public TaggedValue(final Object value, final String key) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // getClass() rather than instanceof keeps subclasses apart: a TaggedValueOne never equals
        // a TaggedValueTwo with the same key and value.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TaggedValue that = (TaggedValue) o;

        // key must not be null, or equals and hashCode throw NullPointerException.
        if (!key.equals(that.key)) {
            return false;
        }

        if (value != null) {
            // Object arrays are compared with deepEquals, so two separate arrays holding the same
            // elements are equal; primitive arrays such as int[] are not Object[] and use plain
            // equals.
            if (value instanceof Object[]) {
                return that.value instanceof Object[] && Arrays.deepEquals((Object[]) value, (Object[]) that.value);
            } else {
                return value.equals(that.value);
            }
        } else {
            return that.value == null;
        }
    }

    @Override
    public final int hashCode() {
        int result = key.hashCode();
        // Matches equals so equal values hash alike; with a null value the result is 31 times the
        // key's hash.
        result = 31 * result + (value instanceof Object[] ? Arrays.deepHashCode((Object[]) value) : value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return String.format("%s: %s", key, value);
    }
}
