// Stand-in for the camera pipeline's image-available listener owner: c its zero-shutter-lag control.
package q;

public class o0_2 {
    public final r2.z_2 c;

    public o0_2(r2.z_2 control) {
        this.c = control;
    }
}
