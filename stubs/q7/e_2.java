// Stand-in for Play services' LocationSettingsResponse: a the result it wraps.
package q7;

public class e_2 {
    public final LocationSettingsResult a;

    public e_2(LocationSettingsResult result) {
        this.a = result;
    }
}
