package fenreno.channel;

/** The barcode scanner's channel side: the event handler its callbacks publish to. */
public final class ScannerHandler {
    public final a0.b_2 eventHandler;

    public ScannerHandler(a0.b_2 eventHandler) {
        this.eventHandler = eventHandler;
    }
}
