/*
 * Separate subtype, never equal to a TaggedValueTwo with matching contents.
 */
package tagged;

public final class TaggedValueOne extends TaggedValue {

    public TaggedValueOne(final Object value, final String key) {
        super(value, key);
    }
}
