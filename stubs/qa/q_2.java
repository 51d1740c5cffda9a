// Stand-in for Flutter's MethodChannel.Result (io.flutter.plugin.common): the answer to one call.
package qa;

public interface q_2 {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
