// Stand-in for Flutter's binary messenger (the engine's Dart executor): delivers method calls
// in-process between the app's channels and whatever plays the Dart side (the start command or a
// test), with no codec in between.
package ga;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class j_2 {
    /** The Dart side: receives every call the app makes on a channel. */
    public interface DartSide {
        void onCall(String channel, String method, Object arguments, qa.q_2 callback);
    }

    private final Map<String, qa.p_2> handlers = new ConcurrentHashMap<>();
    public volatile DartSide dart;

    public void setHandler(String channel, qa.p_2 handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** A call from Dart to the app; with no handler on the channel it is not implemented. */
    public void send(String channel, String method, Object arguments, qa.q_2 reply) {
        qa.p_2 handler = handlers.get(channel);
        pa.n_2 result = new pa.n_2(reply);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(new qa.o_2(method, arguments), result);
        }
    }

    public void toDart(String channel, String method, Object arguments, qa.q_2 callback) {
        DartSide side = dart;
        if (side != null) {
            side.onCall(channel, method, arguments, callback);
        }
    }
}
