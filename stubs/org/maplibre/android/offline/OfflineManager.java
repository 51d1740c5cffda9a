// Stand-in for MapLibre's OfflineManager: its file source (a), its context (c) and its callback types.
package org.maplibre.android.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import org.maplibre.android.storage.FileSource;

public class OfflineManager {
    public final FileSource a;
    public final Context c;
    /** The companion (copyTempDatabaseFile), the main-thread handler, and the last merge asked of e. */
    public static final l0.r_2 d = new l0.r_2();
    public final Handler b = new Handler(Looper.getMainLooper());
    public File mergedFile;
    public ee.x_2 mergeCallback;
    public boolean mergedTemporary;

    public OfflineManager(Context context) {
        this.c = context.getApplicationContext();
        this.a = FileSource.b(c);
    }

    /** mergeOfflineDatabaseFiles: records the file, callback and whether the file is a temporary copy. */
    public void e(File file, ee.x_2 callback, boolean isTemporaryFile) {
        mergedFile = file;
        mergeCallback = callback;
        mergedTemporary = isTemporaryFile;
    }

    public interface FileSourceCallback {
        void onSuccess();

        void onError(String message);
    }

    public interface ListOfflineRegionsCallback {
        void onList(OfflineRegion[] regions);

        void onError(String error);
    }
}
