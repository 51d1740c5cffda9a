package fenreno.channel;

import java.util.ArrayList;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Helper class to send barcode detection results. */
public final class BarcodeEventSender implements ib.a_2 {
    /** The owner instance. */
    public final ScannerHandler owner;

    /** Constructs a barcode event sender relative to the given owner instance. */
    public BarcodeEventSender(ScannerHandler owner) {
        this.owner = owner;
    }

    /**
     * Sends barcode detection results.
     *
     * @param barcodes The barcodes to send.
     * @param bytes The image bytes.
     * @param width The image width.
     * @param height The image height.
     */
    @Override
    public final void d(ArrayList barcodes, Object bytes, Integer width, Integer height) {
        // bytes must be a byte array or null, or the cast throws; width and height are unboxed, so
        // neither may be null, and they are sent as doubles, e.g. 640 becomes 640.0.
        this.owner.eventHandler.J(MapsKt.mapOf(new Pair[] {new Pair("name", "barcode"), new Pair("data", barcodes), new Pair("image", MapsKt.mapOf(new Pair[] {new Pair("bytes", (byte[]) bytes), new Pair("width", Double.valueOf(width.intValue())), new Pair("height", Double.valueOf(height.intValue()))}))}));
    }
}
