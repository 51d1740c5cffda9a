// Stand-in for media3 ListenerSet.Event: a runs the event on one listener.
package n2;

public interface j_2 {
    void a(Object listener);
}
