/*
 * Unit tests for the Punycode helpers, CharPairs, the text form of Event and the equality rules of
 * tagged values, with expected bias numbers traced through the adaptation steps.
 */
package codec;

import static org.junit.Assert.*;

import org.junit.Test;

import tagged.TaggedValue;
import tagged.TaggedValueOne;
import tagged.TaggedValueTwo;

public class CodecEventsTaggedTest {
    @Test
    public void punycodeAndCharPairs() {
        assertEquals("xn--", Punycode.acePrefix.utf8());
        // Without first-time damping, 1000 / 2 = 500, and adding 500 / 1 gives 1000. Dividing once
        // by 35 gives 28 with k at 36, so the bias is 36 + 36 * 28 / (28 + 38) = 51.
        assertEquals(51, Punycode.adaptBias(1000, 1, false));
        assertEquals('b', Punycode.encodeDigit(1));
        // The characters at index 1 and 2 are packed as the first shifted left by 7 plus the
        // second.
        assertEquals(('a' << 7) + 'b', CharPairs.readCharPair(1, "zab"));
    }

    @Test
    public void firstAdaptationDampsBySevenHundred() {
        // First time divides by 700: 1000 gives 1, plus 1 makes 2, so the bias is 36 * 2 / 40 = 1,
        // and 699 gives 0. 319200 gives 456 + 456 = 912, reduced to 26 with k 36, so 36 + 936 / 64
        // = 50.
        assertEquals(1, Punycode.adaptBias(1000, 1, true));
        assertEquals(0, Punycode.adaptBias(699, 1, true));
        assertEquals(50, Punycode.adaptBias(700 * 456, 1, true));
    }

    @Test
    public void digitsPastTwentyFiveAreDecimalAndPastThirtyFiveFail() {
        // Digits 0 to 25 map to a to z, 26 to 35 map to 0 to 9, and anything else throws.
        assertEquals('z', Punycode.encodeDigit(25));
        assertEquals('0', Punycode.encodeDigit(26));
        assertEquals('9', Punycode.encodeDigit(35));
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> Punycode.encodeDigit(36));
        assertEquals("unexpected digit: 36", e.getMessage());
    }

    @Test
    public void eventTextNamesTheDeclaredPayloadClass() {
        c8.b_2 payload = new c8.b_2() {
            @Override
            public String toString() {
                return "message 7";
            }
        };
        // The text names c8.b_2 although the payload is an anonymous subclass, so the declared
        // class is used rather than the runtime one.
        assertEquals("Event{type: class c8.b_2, payload: message 7}", new events.Event(payload).toString());
    }

    @Test
    public void taggedValuesEqualOnlyWithinTheirExactClass() {
        TaggedValue one = new TaggedValueOne("v", "k");
        assertEquals(one, new TaggedValueOne("v", "k"));
        assertEquals(one.hashCode(), new TaggedValueOne("v", "k").hashCode());
        // Equality needs the exact same class, so it fails both ways between the two subclasses
        // even with the same value and key.
        assertNotEquals(one, new TaggedValueTwo("v", "k"));
        assertNotEquals(new TaggedValueTwo("v", "k"), one);
        assertNotEquals(one, new TaggedValueOne("v", "other"));
        // Null values equal each other and differ from a set value.
        assertEquals(new TaggedValueTwo(null, "k"), new TaggedValueTwo(null, "k"));
        assertNotEquals(new TaggedValueTwo(null, "k"), new TaggedValueTwo("v", "k"));
        // toString writes the key, a colon and the value.
        assertEquals("k: v", one.toString());
    }

    @Test
    public void arrayValuesCompareAndHashByNestedContents() {
        // Nested arrays are compared and hashed by content at every level.
        TaggedValue nested = new TaggedValueOne(new Object[] {"a", new Object[] {1, 2}}, "k");
        TaggedValue copy = new TaggedValueOne(new Object[] {"a", new Object[] {1, 2}}, "k");
        assertEquals(nested, copy);
        assertEquals(nested.hashCode(), copy.hashCode());
        assertNotEquals(nested, new TaggedValueOne(new Object[] {"a", new Object[] {1, 3}}, "k"));
        assertNotEquals(nested, new TaggedValueOne("a", "k"));
    }
}
