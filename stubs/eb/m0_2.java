// Stand-in for the WebView plugin's channel-reply lambda: the reply from Dart goes to the callback b.
package eb;

import kotlin.jvm.functions.Function1;

public class m0_2 implements Function1<Object, Object> {
    public final int a;
    public final Function1<Object, Object> b;

    public m0_2(int kind, Function1<Object, Object> callback) {
        this.a = kind;
        this.b = callback;
    }

    @Override
    public Object invoke(Object reply) {
        return b.invoke(reply);
    }
}
