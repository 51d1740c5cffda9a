// Stand-in for Kotlin's Ref.ObjectRef under its shrunk name: a holds the referenced value.
package wb;

public final class p_2 {
    public Object a;
}
