// Stand-in for kotlin.Pair: two values; p() hands on to kotlin.Pair.
package ib;

public final class g {
    public final Object a;
    public final Object b;

    public g(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    public kotlin.Pair<Object, Object> p() {
        return new kotlin.Pair<>(a, b);
    }
}
