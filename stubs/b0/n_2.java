// Stand-in for a shrunk multi-kind suspend lambda (a Kotlin Function2 of scope and continuation)
// holding one captured value. Kind 11 (launched by an ActiveCamera for its camera) only holds it.
package b0;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class n_2 implements Function2<Object, Object, Object> {
    public final Object a;
    public final int kind;

    public n_2(Object a, Object continuation, int kind) {
        this.a = a;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        switch (kind) {
            case 11:
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
