// Stand-in for the camera pipeline's session switch that SwitchSessionContinuation resumes:
// i(owner, continuation) records the continuation it was resumed with and returns Unit.
package z;

import kotlin.Unit;

public class b2_2 {
    public ob.c_2 Y;

    public static Object i(b2_2 owner, ob.c_2 continuation) {
        owner.Y = continuation;
        return Unit.INSTANCE;
    }
}
