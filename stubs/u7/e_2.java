// Stand-in for Play services' OnCompleteListener.
package u7;

public interface e_2 {
    void onComplete(j_2 task);
}
