// Stand-in for a push-messaging Callable: a computes a value or throws.
package x8;

public interface t_2 {
    Object a() throws Exception;
}
