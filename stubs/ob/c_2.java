// Stand-in for Kotlin's ContinuationImpl under its shrunk name: hands on to kotlin-stdlib's
// ContinuationImpl; k(result) is invokeSuspend, and its nb.a_2 marker becomes the stdlib's.
package ob;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation completion) {
        super(completion);
    }

    public abstract Object k(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        Object outcome = k(result);
        return outcome == nb.a_2.COROUTINE_SUSPENDED ? IntrinsicsKt.getCOROUTINE_SUSPENDED() : outcome;
    }
}
