// Stand-in for a transport context: the name of the backend that sends its events.
package transport;

public class TransportTarget {
    public final String backendName;

    public TransportTarget(String backendName) {
        this.backendName = backendName;
    }
}
