// Stand-in for the WebView plugin's channel-reply lambda: the reply from Dart goes to the callback b.
package eb;

public class m0_2 implements vb.l_2<Object, Object> {
    public final int a;
    public final vb.l_2<Object, Object> b;

    public m0_2(int kind, vb.l_2<Object, Object> callback) {
        this.a = kind;
        this.b = callback;
    }

    @Override
    public Object a(Object reply) {
        return b.a(reply);
    }
}
