// Stand-in for a transport backend: decorate(event) adds the backend's metadata to the event.
package decorators;

import java.util.HashMap;
import java.util.Map;

import transport.TransportEvent;

public class DecoratingBackend {
    public final Map<String, String> metadata = new HashMap<>();

    public TransportEvent decorate(TransportEvent event) {
        Map<String, String> merged = new HashMap<>(event.metadata);
        merged.putAll(metadata);
        return new TransportEvent(event.payload, merged);
    }
}
