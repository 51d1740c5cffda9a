// Stand-in for CameraX's camera executor: c marks the thread currently running one of its commands.
package v;

public class d2_2 {
    public final ThreadLocal<Boolean> c = new ThreadLocal<>();
}
