// Stand-in for a MapLibre offline callback that only reports success (onSuccess).
package ee;

public interface m_2 {
    void onSuccess();
}
