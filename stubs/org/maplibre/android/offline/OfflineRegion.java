// Stand-in for MapLibre's OfflineRegion.
package org.maplibre.android.offline;

public class OfflineRegion {
    /** b its file source, d whether a delete is under way, f its metadata; finalize releases the native peer (here: marks it released). */
    public org.maplibre.android.storage.FileSource b;
    public boolean d;
    public byte[] f;
    public boolean released;

    @Override
    public void finalize() {
        released = true;
    }

    public interface OfflineRegionDeleteCallback {
        void onDelete();

        void onError(String error);
    }
}
