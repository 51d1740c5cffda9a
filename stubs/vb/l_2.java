// Stand-in for Kotlin's Function1 under its shrunk name: a(x) is the call, and invoke(x) hands on
// to it, so an instance serves as a kotlin.jvm.functions.Function1 too.
package vb;

import kotlin.jvm.functions.Function1;

public interface l_2<P, R> extends Function1<P, R> {
    R a(P p);

    @Override
    default R invoke(P p) {
        return a(p);
    }
}
