package offline;

import org.maplibre.android.offline.OfflineRegion;

/** Hears the outcome of creating an offline region: the new region, or the error. */
public interface RegionCreateCallback extends RegionErrorCallback {
    void onCreate(OfflineRegion region);
}
