// Stand-in for the geolocator plugin's position callbacks: b a new position, a an error.
package ee;

public interface t_2 {
    void b(android.location.Location location);

    void a(w5.b_2 error);
}
