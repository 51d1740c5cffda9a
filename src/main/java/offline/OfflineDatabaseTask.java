/*
 * Merges an offline database file through OfflineManager in two stages on the manager's handler.
 * Mode 0 checks the file and posts a follow-up task: mode 1 merges a writable file in place, and
 * mode 2 merges a copy made from a read-only file. An unreadable file or a failed copy posts an
 * error task to the callback instead.
 */
package offline;

import android.os.Handler;

import ee.x_2;

import java.io.File;
import java.io.IOException;

import l0.r_2;

import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.storage.FileSource;

public final class OfflineDatabaseTask implements Runnable {
    public final int mode;
    public final File file;
    public final OfflineManager manager;
    public final x_2 callback;

    /**
     * Always builds the checking stage; the four-argument constructor, which takes the manager
     * before the file, builds the later stages.
     */
    public OfflineDatabaseTask(File file, OfflineManager offlineManager, x_2 callback) {
        this.mode = 0;
        this.file = file;
        this.manager = offlineManager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int i = this.mode;
        x_2 callback = this.callback;
        File file = this.file;
        OfflineManager offlineManager = this.manager;
        switch (i) {
            case 0: {
                Handler handler = offlineManager.b;
                r_2 companion = OfflineManager.d;
                String str = "";
                if (file.canWrite()) {
                    handler.post(new OfflineDatabaseTask(offlineManager, file, callback, 1));
                    break;
                } else if (!file.canRead()) {
                    str = "Secondary database needs to be located in a readable path.";
                } else {
                    // Copy the read-only database into the cache directory before merging.
                    File file2 = new File(FileSource.c(offlineManager.c), file.getName());
                    try {
                        // On IOException the copy is abandoned and the exception message becomes
                        // the error; no mode 2 task is posted.
                        r_2.d(file, file2);
                        handler.post(new OfflineDatabaseTask(offlineManager, file2, callback, 2));
                        str = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        str = e.getMessage();
                    }
                }
                if (str != null) {
                    handler.post(new app.dispatch2.DispatchTask(19, callback, str));
                    return;
                }
                return;
            }
            case 1: {
                r_2 companion = OfflineManager.d;
                // Passes false for a file merged where it lies; the default branch passes true for
                // the copied file.
                offlineManager.e(file, callback, false);
                return;
            }
            default: {
                r_2 companion = OfflineManager.d;
                offlineManager.e(file, callback, true);
                return;
            }
        }
    }

    public OfflineDatabaseTask(OfflineManager offlineManager, File file, x_2 callback, int mode) {
        this.mode = mode;
        this.manager = offlineManager;
        this.file = file;
        this.callback = callback;
    }
}
