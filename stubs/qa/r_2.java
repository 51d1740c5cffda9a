// Stand-in for Flutter's MethodChannel (io.flutter.plugin.common): a named channel on a messenger.
package qa;

public class r_2 {
    public final ga.j_2 messenger;
    public final String name;

    public r_2(ga.j_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** invokeMethod: a call from the app to Dart; callback may be null. */
    public void a(String method, Object arguments, q_2 callback) {
        messenger.toDart(name, method, arguments, callback);
    }

    /** setMethodCallHandler; null removes the handler. */
    public void b(p_2 handler) {
        messenger.setHandler(name, handler);
    }
}
