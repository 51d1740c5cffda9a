// Stand-in for the WebView plugin's reply lambda of a void callback: holds the reply it got.
package bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ReplyCallback implements Function1<Object, Object> {
    public final int kind;
    public Object reply;

    public ReplyCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object reply) {
        this.reply = reply;
        return Unit.INSTANCE;
    }
}
