// Stand-in for CameraX's DualOpenGlRenderer: an OpenGlRenderer with a primary (n) and secondary (o) texture.
package w0;

public class c_2 extends v0.d {
    public int n;
    public int o;
}
