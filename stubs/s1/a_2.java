// Stand-in for androidx.core.util.Consumer: accept one value.
package s1;

public interface a_2 {
    void accept(Object value);
}
