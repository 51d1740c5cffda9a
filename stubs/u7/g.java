// Stand-in for Play services' OnFailureListener.
package u7;

public interface g {
    void onFailure(Exception e);
}
