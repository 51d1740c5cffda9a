// Stand-in for the WebView plugin's pigeon helper that builds a FlutterError (code, message, details).
package support;

public class ErrorFactory extends RuntimeException {
    public final String code;
    public final Object details;

    public ErrorFactory(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    public static ErrorFactory create(String code, String message, Object details) {
        return new ErrorFactory(code, message, details);
    }
}
