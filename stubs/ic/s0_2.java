// Stand-in for a shrunk multi-kind suspend predicate (a Kotlin Function2 of value and
// continuation). Kind 2 (a camera state being ready) answers whether the value is set (not null).
package ic;

import kotlin.jvm.functions.Function2;

public class s0_2 implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object a;

    public s0_2(int kind, Object a, int arity) {
        this.kind = kind;
        this.a = a;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        switch (kind) {
            case 2:
                return value != null;
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
