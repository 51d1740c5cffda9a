// Stand-in for a shrunk multi-kind no-argument lambda (vb.a_2: a kotlin Function0); kind selects
// what the call does. Kind 5 (a camera lock's onRelease) hands its second captured value to the
// first, a one-argument callback (vb.l_2).
package q;

import kotlin.Unit;

public class f0_2 implements vb.a_2<Object> {
    public final int kind;
    public final Object a;
    public final Object b;

    public f0_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public Object b() {
        switch (kind) {
            case 5:
                if (a != null) {
                    ((vb.l_2) a).a(b);
                }
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
