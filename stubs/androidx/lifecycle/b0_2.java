// Stand-in for androidx.lifecycle.Observer under its shrunk name.
package androidx.lifecycle;

public interface b0_2 {
}
