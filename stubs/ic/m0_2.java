// Stand-in for kotlinx.coroutines.flow's FlowKt under its shrunk name: hands on to it; i is
// first(predicate), its suspend marker given back as nb.a_2's.
package ic;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class m0_2 {
    public static Object i(Flow flow, Function2 predicate, ob.c_2 continuation) {
        Object result = FlowKt.first(flow, predicate, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? nb.a_2.COROUTINE_SUSPENDED : result;
    }
}
