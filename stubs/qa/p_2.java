// Stand-in for Flutter's MethodChannel.MethodCallHandler (io.flutter.plugin.common).
package qa;

public interface p_2 {
    void onMethodCall(o_2 call, q_2 result);
}
