// Stand-in for a shrunk multi-kind suspend lambda (a Kotlin Function2 of scope and continuation)
// holding two captured values. Kind 12 (a session following its camera's state) only holds them.
package b0;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class s_2 implements Function2<Object, Object, Object> {
    public final Object a;
    public final Object b;
    public final int kind;

    public s_2(Object a, Object b, Object continuation, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        switch (kind) {
            case 12:
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
