// Stand-in for kotlin.Result.Failure: the failed outcome of a call, holding its throwable.
package ib;

public final class h_2 implements java.io.Serializable {
    public final Throwable a;

    public h_2(Throwable exception) {
        this.a = exception;
    }
}
