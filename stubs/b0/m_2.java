// Stand-in for a shrunk multi-kind lambda (a Kotlin Function1); kind selects what the call does.
// Kind 10 completes a completer from a job's completion cause (null: success with Unit).
package b0;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class m_2 implements Function1 {
    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 10: {
                e1.i_2 completer = (e1.i_2) target;
                Throwable cause = (Throwable) arg;
                if (cause == null) completer.a(Unit.INSTANCE);
                else if (cause instanceof CancellationException) completer.c();
                else completer.b(cause);
                return Unit.INSTANCE;
            }
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
