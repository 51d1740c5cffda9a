// Stand-in for the barcode scanner's event stream handler: J(event) publishes one event map to the
// event sink it was given.
package a0;

import java.util.Map;

public class b_2 {
    private final qa.q_2 sink;

    public b_2(qa.q_2 sink) {
        this.sink = sink;
    }

    public void J(Map event) {
        sink.success(event);
    }
}
