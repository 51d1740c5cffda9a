// Stand-in for a shrunk multi-kind no-argument lambda (a Kotlin Function0); kind selects
// what the call does. Kind 5 (a camera lock's onRelease) hands its second captured value to the
// first, a one-argument callback (Function1).
package q;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class f0_2 implements Function0<Object> {
    public final int kind;
    public final Object a;
    public final Object b;

    public f0_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 5:
                if (a != null) {
                    ((Function1) a).invoke(b);
                }
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
