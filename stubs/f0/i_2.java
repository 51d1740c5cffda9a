// Stand-in for CameraX's SurfaceOutput.Event: the output (a) the event is about.
package f0;

public class i_2 {
    public final Object a;

    public i_2(Object output) {
        this.a = output;
    }
}
