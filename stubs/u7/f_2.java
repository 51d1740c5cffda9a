// Stand-in for Play services' OnSuccessListener (c is onSuccess).
package u7;

public interface f_2 {
    void c(Object result);
}
