/*
 * Holds the suspended state of the z.b0_2 call a(0L, ...): a CompletableDeferred, the resume
 * result and the label, whose sign bit is set before each re-entry into that call.
 */
package camera;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;

public final class AwaitCameraContinuation extends ContinuationImpl {
    public CompletableDeferred lock;
    public Object result;
    public int label;
    public final z.b0_2 outer;

    public AwaitCameraContinuation(z.b0_2 outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    // Resumes the suspended call with the delivered result.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.a(0L, this);
    }
}
