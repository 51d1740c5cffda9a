// Stand-in for Play services' Task: i isSuccessful, g getResult, f getException.
package u7;

public class j_2 {
    public boolean complete;
    public Object result;
    public Exception exception;

    public boolean i() {
        return complete && exception == null;
    }

    public Object g() {
        return result;
    }

    public Exception f() {
        return exception;
    }
}
