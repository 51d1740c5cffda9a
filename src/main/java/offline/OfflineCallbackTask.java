/*
 * Runs one of seven offline-map callbacks, picked by mode, on whatever thread executes it. The
 * three Object fields change type with mode: a manager or region, then a listener or delete
 * callback, then the error text, region array or status. The default branch instead takes bytes
 * and an update callback. Every non-default branch calls deactivate() on the target's a or b field
 * before notifying.
 */
package offline;

import ee.f0_2;
import ee.w_2;
import ee.x_2;
import ee.z_2;

import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegionStatus;

public final class OfflineCallbackTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;
    public final Object callback;

    /**
     * Arguments arrive in field order except mode, which comes last; a mode that does not match
     * the argument types fails with ClassCastException in run.
     */
    public OfflineCallbackTask(Object target, Object payload, Object callback, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                OfflineManager manager = (OfflineManager) target;
                x_2 listener = (x_2) payload;
                String error = (String) callback;
                manager.a.deactivate();
                listener.onError(error);
                break;
            }
            case 1: {
                OfflineManager manager = (OfflineManager) target;
                x_2 listener = (x_2) payload;
                OfflineRegion[] regions = (OfflineRegion[]) callback;
                manager.a.deactivate();
                listener.onMerge(regions);
                break;
            }
            case 2: {
                OfflineManager manager = (OfflineManager) target;
                z_2 listener = (z_2) payload;
                String error = (String) callback;
                manager.a.deactivate();
                listener.onError(error);
                break;
            }
            case 5: {
                OfflineRegion region = (OfflineRegion) target;
                w_2 listener = (w_2) payload;
                OfflineRegionStatus status = (OfflineRegionStatus) callback;
                region.b.deactivate();
                listener.onStatus(status);
                break;
            }
            case 3: {
                OfflineRegion region = (OfflineRegion) target;
                OfflineRegion.OfflineRegionDeleteCallback callbackObj = (OfflineRegion.OfflineRegionDeleteCallback) payload;
                String error = (String) callback;
                // Only the delete-error branch resets region.d, and it does so before deactivate
                // and the callback.
                region.d = false;
                region.b.deactivate();
                callbackObj.onError(error);
                break;
            }
            case 4: {
                OfflineRegion region = (OfflineRegion) target;
                w_2 listener = (w_2) payload;
                String error = (String) callback;
                region.b.deactivate();
                listener.onError(error);
                break;
            }
            // Any mode other than 0 to 5 lands here. The bytes are stored in region.f before
            // onUpdate sees them, and no deactivate() call is made.
            default: {
                OfflineRegion region = (OfflineRegion) target;
                byte[] bytes = (byte[]) payload;
                f0_2 callbackObj = (f0_2) callback;
                region.f = bytes;
                callbackObj.onUpdate(bytes);
                break;
            }
        }
    }
}
