/*
 * Robolectric tests of offline-map callback tasks and of merging a secondary database through
 * MapLibre's OfflineManager. mark() tags each callback with the deactivations count of manager.a
 * at that moment, so expectations fix each callback's order against the deactivations.
 * OfflineDatabaseTask merges a writable file in place and copies a read-only one to the cache
 * directory as a temporary file. An unreadable path is reported through merge.onError once the
 * main looper idles.
 */
package offline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.dispatch2.DispatchTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegionStatus;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final OfflineManager manager = new OfflineManager(app);
    private final List<String> seen = new ArrayList<>();

    private String mark(String what) {
        // E.g. "merged 2@1" means one deactivation had been counted when onMerge ran.
        return what + "@" + manager.a.deactivations;
    }

    private final ee.x_2 merge = new ee.x_2() {
        // Records only the array length, so an array of two null regions still logs "merged 2".
        public void onMerge(OfflineRegion[] regions) { seen.add(mark("merged " + regions.length)); }
        public void onError(String error) { seen.add(mark(error)); }
    };

    @Test
    public void callbacksRunAfterTheFileSourceIsDeactivated() {
        OfflineRegion region = new OfflineRegion();
        // The region shares manager.a, so deactivations caused through the region are counted by
        // mark() too.
        region.b = manager.a;
        // Kind 1 calls onMerge with the two-slot array; by then the count is 1.
        new OfflineCallbackTask(manager, merge, new OfflineRegion[2], 1).run();
        // Kind 20 adds nothing to seen; the status callback that follows already sees a count of
        // 2.
        new DispatchTask(20, manager, null).run();
        new DispatchTask(25, (ee.a0_2) new ee.a0_2() {
            public void onStatusChanged(OfflineRegionStatus status) { seen.add(mark("status " + status.downloadState)); }
            public void onError(org.maplibre.android.offline.OfflineRegionError error) { }
        }, new OfflineRegionStatus(1, 3, 9)).run();
        new DispatchTask(23, region, new OfflineRegion.OfflineRegionDeleteCallback() {
            // region.released is still false inside onDelete, yet true once the tests end, so the
            // callback runs before the region is marked released.
            public void onDelete() { seen.add(mark("deleted, released " + region.released)); }
            public void onError(String error) { }
        }).run();
        byte[] metadata = {7};
        new OfflineCallbackTask(region, metadata, (ee.f0_2) new ee.f0_2() {
            // Checks identity: the array handed to onUpdate must be the one now stored in
            // region.f; the count stays 3.
            public void onUpdate(byte[] bytes) { seen.add(mark("metadata set " + (region.f == bytes))); }
            public void onError(String error) { }
        }, 6).run();
        assertEquals(List.of("merged 2@1", "status 1@2", "deleted, released false@3", "metadata set true@3"), seen);
        assertTrue(region.released);
    }

    @Test
    public void writableDatabaseMergesInPlace() throws Exception {
        File db = new File(app.getFilesDir(), "regions.db");
        // A plain file in filesDir can be written, so it is merged at its own path and not marked
        // temporary.
        Files.write(db.toPath(), new byte[] {1});
        new OfflineDatabaseTask(db, manager, merge).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(db, manager.mergedFile);
        assertEquals(false, manager.mergedTemporary);
    }

    @Test
    public void readOnlyDatabaseIsCopiedAndUnreadableOneReported() throws Exception {
        // Overriding canWrite forces the copy path; Files.write goes through toPath and still
        // writes the bytes.
        File readOnly = new File(app.getFilesDir(), "shipped.db") {
            @Override
            public boolean canWrite() {
                return false;
            }
        };
        Files.write(readOnly.toPath(), new byte[] {4, 2});
        new OfflineDatabaseTask(readOnly, manager, merge).run();
        shadowOf(Looper.getMainLooper()).idle();
        // The copy keeps the file name but lives in the cache directory, is flagged temporary and
        // holds the same bytes.
        assertEquals(new File(app.getCacheDir(), "shipped.db"), manager.mergedFile);
        assertTrue(manager.mergedTemporary);
        assertArrayEquals(new byte[] {4, 2}, Files.readAllBytes(manager.mergedFile.toPath()));

        // Cleared so the next assertion shows that the missing file caused no merge.
        manager.mergedFile = null;
        new OfflineDatabaseTask(new File(app.getFilesDir(), "missing.db"), manager, merge).run();
        // The failure is posted, so seen stays empty until the looper idles.
        assertEquals(List.of(), seen);
        shadowOf(Looper.getMainLooper()).idle();
        // "@0": reporting the error counted no deactivation.
        assertEquals(List.of("Secondary database needs to be located in a readable path.@0"), seen);
        assertEquals(null, manager.mergedFile);
    }
}
