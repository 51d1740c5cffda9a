package camera;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Keeps both locks and the label alive between suspensions.
 */
public final class SwitchSessionContinuation extends ob.c_2 {
    public ObjectRef firstLock;
    public ObjectRef secondLock;
    public Object result;
    public int label;
    public final z.b2_2 outer;

    public SwitchSessionContinuation(z.b2_2 outer, ob.c_2 completion) {
        super(completion);
        this.outer = outer;
    }

    // Resumes the suspended call with the delivered result.
    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resume, not a fresh call; the label is cleared of it on
        // entry.
        this.label |= Integer.MIN_VALUE;
        return z.b2_2.i(this.outer, this);
    }
}
