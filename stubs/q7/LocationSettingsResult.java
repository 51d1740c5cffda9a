// Stand-in for Play services' location-settings result (its shrunk name is not written in the
// code): Y the location states it reports.
package q7;

public class LocationSettingsResult {
    public final g Y;

    public LocationSettingsResult(g states) {
        this.Y = states;
    }
}
