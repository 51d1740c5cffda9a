// Stand-in for Kotlin's Function2 under its shrunk name: d(x, y) is the call, and invoke(x, y)
// hands on to it, so an instance serves as a kotlin.jvm.functions.Function2 too (a suspend lambda
// takes its continuation as the second argument).
package vb;

import kotlin.jvm.functions.Function2;

public interface p_2<P1, P2, R> extends Function2<P1, P2, R> {
    R d(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return d(p1, p2);
    }
}
