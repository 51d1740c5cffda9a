// Stand-in for kotlinx.coroutines.flow.StateFlow under its shrunk name: hands on to a served
// MutableStateFlow (a, where its value is set).
package ic;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlowKt;

public class w0_2<T> implements Flow<T> {
    public final MutableStateFlow<T> a;

    public w0_2(T initial) {
        this.a = StateFlowKt.MutableStateFlow(initial);
    }

    @Override
    public Object collect(FlowCollector<? super T> collector, Continuation<? super kotlin.Unit> continuation) {
        return a.collect(collector, continuation);
    }
}
