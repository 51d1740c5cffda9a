/*
 * Robolectric tests of the scanner channel's event senders, its result forwarders and its
 * permission answers. Each event is a map with name and data keys, published through a
 * ScannerHandler whose event handler writes into the events Sink. Torch, zoom and
 * barcode-with-image events arrive at once. Orientation, plain barcode and error events, and
 * method results, only arrive after idle() drains the main looper.
 */
package fenreno.channel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScannerChannelTest {
    /** Records every answer as a list: the method, then its values. */
    private static final class Sink implements qa.q_2 {
        final List<List<Object>> got = new ArrayList<>();
        /**
         * Results are kept in string form, so event maps are compared by their toString, and key
         * order is part of what is checked.
         */
        public void success(Object result) { got.add(List.of("success", String.valueOf(result))); }
        /**
         * Details are dropped; only the code and message are compared.
         */
        public void error(String code, String message, Object details) { got.add(List.of("error", code, String.valueOf(message))); }
        public void notImplemented() { got.add(List.of("notImplemented")); }
    }

    private final Sink events = new Sink();
    /**
     * The owner's event handler passes each event map to events.success.
     */
    private final ScannerHandler owner = new ScannerHandler(new a0.b_2(events));

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsBarcodesWithTheImage() {
        ArrayList barcodes = new ArrayList(List.of(Map.of("rawValue", "42")));
        // The width and height go in as ints but come out as 640.0 and 480.0 in the image map, and
        // the null bytes are kept as bytes=null; the event arrives without idle().
        new BarcodeEventSender(owner).d(barcodes, null, 640, 480);
        assertEquals(List.of(List.of("success", "{name=barcode, data=[{rawValue=42}], image={bytes=null, width=640.0, height=480.0}}")), events.got);
    }

    @Test
    public void postsKindsZeroToTwoAndSendsTorchAndZoomDirectly() {
        // Kinds 3 and 4 send torchState and zoomScaleState directly, with their argument as data.
        new MainThreadEventForwarder(owner, 3).invoke(1);
        new MainThreadEventForwarder(owner, 4).invoke(2.5);
        assertEquals(List.of(List.of("success", "{name=torchState, data=1}"), List.of("success", "{name=zoomScaleState, data=2.5}")), events.got);

        events.got.clear();
        new MainThreadEventForwarder(owner, 0).invoke("portrait");
        new MainThreadEventForwarder(owner, 1).invoke(List.of("code"));
        new MainThreadEventForwarder(owner, 2).invoke("no camera");
        // Kinds 0 to 2 posted their events, so nothing has arrived yet; after idle() they appear
        // in posting order.
        assertTrue(events.got.isEmpty());
        idle();
        assertEquals(List.of(List.of("success", "{name=deviceOrientation, data=portrait}"),
            List.of("success", "{name=barcode, data=[code]}"), List.of("success", "{name=error, data=no camera}")), events.got);
    }

    @Test
    public void forwardsResultsOnTheMainThread() {
        Sink replies = new Sink();
        // Kind 0 answers success once the main looper runs; the expected value is "started", the
        // string given to ca.d.
        new MainThreadResultForwarder(new pa.n_2(replies), 0).invoke(new ca.d("started"));
        Sink failures = new Sink();
        // Kind 1 answers error with code MOBILE_SCANNER_GENERIC_ERROR and the exception's message,
        // "busy".
        new MainThreadResultForwarder(new pa.n_2(failures), 1).invoke(new IllegalStateException("busy"));
        assertTrue(replies.got.isEmpty() && failures.got.isEmpty());
        idle();
        assertEquals(List.of(List.of("success", "started")), replies.got);
        assertEquals(List.of(List.of("error", "MOBILE_SCANNER_GENERIC_ERROR", "busy")), failures.got);
    }

    @Test
    public void reportsTheFourPermissionOutcomes() {
        Sink sink = new Sink();
        PermissionResultHandler handler = new PermissionResultHandler();
        for (String code : new String[] {null, "MOBILE_SCANNER_CAMERA_PERMISSION_DENIED",
                "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING", "OTHER"}) {
            // pendingResult is set anew before each call so each of the four codes gets its own
            // answer in the shared sink.
            handler.pendingResult = new pa.n_2(sink);
            handler.handlePermissionResult(code);
        }
        // Null gives success true, DENIED gives success false, REQUEST_PENDING an error with that
        // code, and any other code a generic error; all four arrive without idle().
        assertEquals(List.of(List.of("success", "true"), List.of("success", "false"),
            List.of("error", "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING",
                "Another request is ongoing and multiple requests cannot be handled at once."),
            List.of("error", "MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.")), sink.got);
    }
}
