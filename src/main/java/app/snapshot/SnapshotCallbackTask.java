/*
 * Runs a snapshot callback chosen by kind: it either reports an error to a MapSnapshotter's
 * pending request and clears it, or passes value to a ResultConsumer.
 */
package app.snapshot;

import requests.SnapshotRequest;

import consumers.ResultConsumer;

import org.maplibre.android.snapshotter.MapSnapshotter;

public final class SnapshotCallbackTask implements Runnable {
    public final Object receiver;
    public final Object value;
    // 0 reports a snapshot error; any other kind hands value to a consumer
    public final int kind;

    public SnapshotCallbackTask(int kind, Object receiver, Object value) {
        this.kind = kind;
        this.receiver = receiver;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // For kind 0, receiver must be a MapSnapshotter and value a String, or the casts
                // throw ClassCastException.
                MapSnapshotter mapSnapshotter = (MapSnapshotter) this.receiver;
                String message = (String) this.value;
                SnapshotRequest snapshotRequest = mapSnapshotter.e;
                // If no request is pending, the error message is dropped.
                if (snapshotRequest != null) {
                    snapshotRequest.controller.activeSnapshot = null;
                    snapshotRequest.result.error("SNAPSHOT_ERROR", message, null);
                    // Clearing d and e after reporting makes a second error on the same
                    // snapshotter a no-op.
                    mapSnapshotter.d = null;
                    mapSnapshotter.e = null;
                    return;
                }
                return;
            default:
                ((ResultConsumer) this.receiver).accept(this.value);
                return;
        }
    }
}
