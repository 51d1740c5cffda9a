// Stand-in for MapLibre's OfflineRegionStatus: download state and resource counts of a region.
package org.maplibre.android.offline;

public class OfflineRegionStatus {
    public final int downloadState;
    public final long completedResourceCount;
    public final long requiredResourceCount;

    public OfflineRegionStatus(int downloadState, long completedResourceCount, long requiredResourceCount) {
        this.downloadState = downloadState;
        this.completedResourceCount = completedResourceCount;
        this.requiredResourceCount = requiredResourceCount;
    }
}
