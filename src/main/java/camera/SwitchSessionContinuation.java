/*
 * Holds the suspended state of z.b2_2.i: two ObjectRef slots, the resume result and the label.
 * Each resume stores the result, sets the label's sign bit and calls i again with this
 * continuation.
 */
package camera;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class SwitchSessionContinuation extends ContinuationImpl {
    public ObjectRef firstLock;
    public ObjectRef secondLock;
    public Object result;
    public int label;
    public final z.b2_2 outer;

    public SwitchSessionContinuation(z.b2_2 outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    // Resumes the suspended call with the delivered result.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return z.b2_2.i(this.outer, this);
    }
}
