/*
 * Separate subtype, never equal to a TaggedValueOne with matching contents.
 */
package tagged;

public final class TaggedValueTwo extends TaggedValue {

    public TaggedValueTwo(final Object value, final String key) {
        super(value, key);
    }
}
