// Stand-in for Play services' Continuation: then maps a finished task to a result.
package u7;

public interface c_2 {
    Object then(j_2 task);
}
