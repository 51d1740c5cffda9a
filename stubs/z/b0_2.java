// Stand-in for the camera pipeline's camera manager call that AwaitCameraContinuation resumes:
// a(timeout, continuation) records the call it was resumed with and returns Unit.
package z;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public class b0_2 {
    public long X;
    public ContinuationImpl Y;

    public Object a(long timeout, ContinuationImpl continuation) {
        this.X = timeout;
        this.Y = continuation;
        return Unit.INSTANCE;
    }
}
