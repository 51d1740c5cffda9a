// Stand-in for the camera pipeline's session switch that SwitchSessionContinuation resumes:
// i(owner, continuation) records the continuation it was resumed with and returns Unit.
package z;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public class b2_2 {
    public ContinuationImpl Y;

    public static Object i(b2_2 owner, ContinuationImpl continuation) {
        owner.Y = continuation;
        return Unit.INSTANCE;
    }
}
