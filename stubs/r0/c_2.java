// Stand-in for a surface processor's output-close listener: kind 1 (DefaultSurfaceProcessor) or 2
// (DualSurfaceProcessor) forgets the surface of output b in processor a.
package r0;

public class c_2 implements s1.a_2 {
    public final int kind;
    public final Object a;
    public final Object b;

    public c_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void accept(Object event) {
        if (kind == 1) {
            ((v0.c_2) a).n0.remove(b);
        } else {
            ((w0.e_2) a).n0.remove(b);
        }
    }
}
