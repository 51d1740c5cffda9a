// Stand-in for media3 MediaLoadData: X is its data type.
package e3;

public class g {
    public int X;
}
