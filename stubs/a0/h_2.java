// Stand-in for the WebView plugin's pigeon helper that builds a FlutterError: y(code, message, details).
package a0;

public class h_2 extends RuntimeException {
    public final String code;
    public final Object details;

    public h_2(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    public static h_2 y(String code, String message, Object details) {
        return new h_2(code, message, details);
    }
}
