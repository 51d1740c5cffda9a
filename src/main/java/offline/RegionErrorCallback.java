package offline;

/** Hears that an offline-region operation failed, with the native layer's message. */
public interface RegionErrorCallback {
    void onError(String error);
}
