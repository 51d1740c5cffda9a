// Stand-in for the WebView plugin's pigeon helper that builds a FlutterError (code, message,
// details): the readable name of a0.h_2.
package support;

public class ErrorFactory extends a0.h_2 {
    public ErrorFactory(String code, String message, Object details) {
        super(code, message, details);
    }

    public static ErrorFactory create(String code, String message, Object details) {
        return new ErrorFactory(code, message, details);
    }
}
