// Stand-in for MapLibre's OfflineRegion.OfflineRegionStatusCallback: onStatus the region status, onError a message.
package ee;

import org.maplibre.android.offline.OfflineRegionStatus;

public interface w_2 {
    void onStatus(OfflineRegionStatus status);

    void onError(String error);
}
