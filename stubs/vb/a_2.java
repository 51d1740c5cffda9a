// Stand-in for Kotlin's Function0 under its shrunk name: b() is the call, and invoke() hands on to
// it, so an instance serves as a kotlin.jvm.functions.Function0 too.
package vb;

import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R> {
    R b();

    @Override
    default R invoke() {
        return b();
    }
}
