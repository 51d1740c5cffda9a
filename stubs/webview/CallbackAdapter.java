// Stand-in for the WebView plugin's channel-reply lambda: hands Dart's reply to the callback.
package webview;

public class CallbackAdapter implements vb.l_2<Object, Object> {
    public final int kind;
    public final vb.l_2<Object, Object> callback;

    public CallbackAdapter(int kind, vb.l_2<Object, Object> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object a(Object reply) {
        return callback.a(reply);
    }
}
