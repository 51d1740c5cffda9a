// Stand-in for the geolocator plugin's pending location-settings request: a the result to answer.
package ba;

public class z_2 {
    public final pa.n_2 a;

    public z_2(pa.n_2 result) {
        this.a = result;
    }
}
