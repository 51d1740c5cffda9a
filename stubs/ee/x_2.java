// Stand-in for MapLibre's OfflineManager.MergeOfflineRegionsCallback: onMerge the merged regions, onError a message.
package ee;

import org.maplibre.android.offline.OfflineRegion;

public interface x_2 {
    void onMerge(OfflineRegion[] regions);

    void onError(String error);
}
