// Stand-in for MapLibre's OfflineRegion.OfflineRegionUpdateMetadataCallback: onUpdate the new metadata, onError a message.
package ee;

public interface f0_2 {
    void onUpdate(byte[] metadata);

    void onError(String error);
}
