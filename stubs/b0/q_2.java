// Stand-in for a shrunk multi-kind suspend lambda (a Kotlin Function2 of scope and continuation).
// Kind 3 fetches the data a q.c0_2 holds (k) and completes the completer with it.
package b0;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class q_2 implements Function2<Object, Object, Object> {
    public final Object a;
    public final Object b;
    public final int kind;

    public q_2(Object a, Object b, Object continuation, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        switch (kind) {
            case 3:
                ((e1.i_2) b).a(((q.c0_2) a).k);
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
