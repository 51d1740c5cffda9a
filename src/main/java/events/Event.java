/*
 * Holds one payload that cannot be reassigned; toString prints the payload type's class and the
 * payload itself.
 */
package events;

public final class Event {
    public final c8.b_2 payload;

    public Event(c8.b_2 payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "Event{type: " + c8.b_2.class + ", payload: " + payload + "}";
    }
}
