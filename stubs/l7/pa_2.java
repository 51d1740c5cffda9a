// Stand-in for kotlin.ResultKt.createFailure: wraps a throwable as a failed result (ib.h_2).
package l7;

public final class pa_2 {
    public static Object a(Throwable exception) {
        return new ib.h_2(exception);
    }
}
