// Stand-in for a surface processor's transformation-info listener: a keeps the latest info for request b of processor a0.
package a3;

public class w_2 {
    public final int kind;
    public final Object a0;
    public final Object b;
    public f0.k_2 latest;

    public w_2(int kind, Object processor, Object request) {
        this.kind = kind;
        this.a0 = processor;
        this.b = request;
    }

    public void a(f0.k_2 info) {
        latest = info;
    }
}
