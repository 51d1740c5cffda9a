// Stand-in for MapLibre's OfflineRegion.OfflineRegionObserver: status changes and download errors.
package ee;

import org.maplibre.android.offline.OfflineRegionError;
import org.maplibre.android.offline.OfflineRegionStatus;

public interface a0_2 {
    void onStatusChanged(OfflineRegionStatus status);

    void onError(OfflineRegionError error);
}
