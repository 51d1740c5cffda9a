// Stand-in for the WebView plugin's reply lambda of a void callback: holds the reply it got.
package bridge;

import kotlin.Unit;

public class ReplyCallback implements vb.l_2<Object, Object> {
    public final int kind;
    public Object reply;

    public ReplyCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a(Object reply) {
        this.reply = reply;
        return Unit.INSTANCE;
    }
}
