// Stand-in for MapLibre's OfflineManager database-operation callback (reset, pack, invalidate): onSuccess or onError.
package ee;

public interface z_2 {
    void onSuccess();

    void onError(String error);
}
