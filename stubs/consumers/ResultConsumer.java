// Stand-in for a java.util.function.Consumer-style callback that accepts one value.
package consumers;

public interface ResultConsumer {
    void accept(Object value);
}
