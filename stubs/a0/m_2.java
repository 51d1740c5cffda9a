// Stand-in for the barcode scanner's shrunk multi-kind Runnable (kind selects what run() does with
// its two captured values): 5 publishes an error event (handler, message), 6 a barcode event and
// 7 a device orientation event on a scanner handler's event handler (handler, data), 8 answers a
// start result (result, ca.d), 9 answers an error (exception, result).
package a0;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public class m_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public m_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    private static Map event(String name, Object data) {
        return MapsKt.mapOf(new Pair[] {new Pair("name", name), new Pair("data", data)});
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                ((b_2) a).J(event("error", b));
                return;
            case 6:
                ((fenreno.channel.ScannerHandler) a).eventHandler.J(event("barcode", b));
                return;
            case 7:
                ((fenreno.channel.ScannerHandler) a).eventHandler.J(event("deviceOrientation", b));
                return;
            case 8:
                ((pa.n_2) a).success(((ca.d) b).a);
                return;
            case 9:
                ((pa.n_2) b).error("MOBILE_SCANNER_GENERIC_ERROR", ((Exception) a).getMessage(), null);
                return;
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
