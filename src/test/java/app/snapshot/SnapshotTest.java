/*
 * Drives map snapshot replies through DispatchTask and SnapshotCallbackTask and checks what
 * reaches a recording result sink. Each test first calls pending(), which marks a MapSnapshotter
 * as the controller's active snapshot and gives it a SnapshotRequest that answers into the sink.
 * The tasks then run directly on the test thread. The replies list, the controller's
 * activeSnapshot and the snapshotter's e field show whether the request was answered and released.
 * The layout test overrides the attribution views so their widths are fixed and their drawing is
 * recorded, then reads one bitmap pixel to tell whether the logo was painted.
 */
package app.snapshot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.dispatch2.DispatchTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.snapshotter.MapSnapshot;
import org.maplibre.android.snapshotter.MapSnapshotter;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import requests.SnapshotRequest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnapshotTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Object> replies = new ArrayList<>();
    /**
     * Records each success value as is and each error as "code: message"; notImplemented adds
     * nothing, so the list holds exactly the answers the assertions count.
     */
    private final qa.q_2 sink = new qa.q_2() {
        public void success(Object result) { replies.add(result); }
        public void error(String code, String message, Object details) { replies.add(code + ": " + message); }
        public void notImplemented() { }
    };
    private final z5.j_2 controller = new z5.j_2();

    /**
     * Sets d and e to one SnapshotRequest, so the request can answer through either field; the
     * first test expects e to be cleared once the request has replied.
     */
    private MapSnapshotter pending(MapSnapshotter snapshotter) {
        controller.activeSnapshot = snapshotter;
        snapshotter.d = snapshotter.e = new SnapshotRequest(controller, new pa.n_2(sink));
        return snapshotter;
    }

    @Test
    public void snapshotIsRepliedAsPngOnce() {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        MapSnapshot snapshot = new MapSnapshot(bitmap, new String[] {"© OpenStreetMap"}, true, true);
        MapSnapshotter snapshotter = pending(new MapSnapshotter(app));
        new DispatchTask(99, snapshotter, snapshot).run();
        // Running the same task twice checks that the answer is sent once: after the first reply
        // no pending request is left to answer.
        new DispatchTask(99, snapshotter, snapshot).run();
        assertEquals(1, replies.size());
        byte[] png = (byte[]) replies.get(0);
        // 0x89 followed by the ASCII letters PNG is the fixed start of a PNG file, so these four
        // bytes show the reply is PNG data.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        assertNull(controller.activeSnapshot);
        assertNull(snapshotter.e);
    }

    @Test
    public void errorIsReportedOnceAndTasks27And28Answer() throws Exception {
        MapSnapshotter snapshotter = pending(new MapSnapshotter(app));
        new SnapshotCallbackTask(0, snapshotter, "no style").run();
        // A second error for the same snapshotter adds nothing, because the first one already
        // released the pending request.
        new SnapshotCallbackTask(0, snapshotter, "again").run();
        assertEquals(List.of("SNAPSHOT_ERROR: no style"), replies);
        assertNull(controller.activeSnapshot);

        // Kind 27 with the doubly wrapped sink delivers the plain value "bytes" as the next reply.
        new DispatchTask(27, new pa.n_2(new pa.n_2(sink)), "bytes").run();
        ga.j_2 messenger = new ga.j_2();
        // Outgoing calls through this messenger go into the same replies list as "channel method
        // arguments", so the last assertion sees sink answers and Dart notifications in a single
        // order.
        messenger.dart = (channel, method, arguments, callback) -> replies.add(channel + " " + method + " " + arguments);
        controller.Y = new qa.r_2(messenger, "maps");
        // Kind 28 sends the JSON object to the "maps" channel as a notifyError call; the object's
        // toString form, {"code":3}, is what gets recorded.
        new DispatchTask(28, controller, new JSONObject().put("code", 3)).run();
        assertEquals(List.of("SNAPSHOT_ERROR: no style", "bytes", "maps notifyError {\"code\":3}"), replies);
    }

    /** Attribution views of fixed width: the long one (d) and the short one (e) record being drawn. */
    private MapSnapshotter withAttributions(int longWidth, int shortWidth, List<String> drawn) {
        // Overriding a() replaces the real attribution text views, so the chosen layout depends
        // only on the widths given here and not on font measurement.
        return pending(new MapSnapshotter(app) {
            @Override
            public TextView a(MapSnapshot snapshot, boolean shortText, float scale) {
                TextView view = new TextView(app) {
                    @Override
                    public void draw(Canvas canvas) {
                        drawn.add(shortText ? "short" : "long");
                    }
                };
                // EXACTLY specs make the measured width equal to the given width and the measured
                // height 12 px.
                view.measure(View.MeasureSpec.makeMeasureSpec(shortText ? shortWidth : longWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(12, View.MeasureSpec.EXACTLY));
                return view;
            }
        });
    }

    /**
     * Case by case: 196 is the widest long text that still fits beside the logo. At 197 the long
     * text is refused and the 100 px short text is drawn with the logo. With 230 and 280 neither
     * text fits beside the logo, so the logo is dropped and the long text fits within 240. With
     * 300 and 300 no text fits even without the logo, so nothing is drawn.
     */
    @Test
    public void layoutIsTheFirstStrategyThatFits() {
        // 300 px wide snapshot, margin 4, 32 px logo: logo + long text must fit 80% (240 px),
        // logo + short text the full width; without a logo the same limits apply to the text.
        int[][] cases = {{196, 100}, {197, 100}, {230, 280}, {300, 300}};
        String[] expected = {"[long] logo", "[short] logo", "[long] no logo", "[] no logo"};
        for (int i = 0; i < cases.length; i++) {
            // A fresh bitmap filled with magenta for each case keeps pixels from an earlier case
            // from being read as a logo.
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.MAGENTA);
            List<String> drawn = new ArrayList<>();
            new DispatchTask(99, withAttributions(cases[i][0], cases[i][1], drawn),
                    new MapSnapshot(bitmap, new String[] {"© OSM"}, true, true)).run();
            // (20, 180) is the centre of a 32 px square placed 4 px from the left and bottom
            // edges; if it is still magenta, no logo was painted there.
            String logo = bitmap.getPixel(4 + 16, 200 - 4 - 16) == Color.MAGENTA ? "no logo" : "logo";
            // A drawn list prints as "[long]", "[short]" or "[]", matching the expected strings.
            assertEquals(expected[i], drawn + " " + logo);
        }
    }
}
