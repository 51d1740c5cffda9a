package app.task;

/**
 * The pigeon registrar of the WebView API: Y is the binary messenger, Z the instance manager that
 * knows which native objects Dart holds, and g() the codec the channels use.
 */
public final class WebViewRegistrar {
    public final Object Y;
    public final Object Z;
    private final Object codec;

    public WebViewRegistrar(Object messenger, Object instanceManager, Object codec) {
        this.Y = messenger;
        this.Z = instanceManager;
        this.codec = codec;
    }

    public Object g() {
        return codec;
    }
}
