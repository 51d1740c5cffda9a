// Stand-in for CameraX's settable surface future holder: keeps the completer (o) it is finished through.
package v0;

public class i_2 {
    public e1.i_2 o;
}
