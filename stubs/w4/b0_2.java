// Stand-in for media3's SEI reader: c its outputs, each taking (data, timeUs) as a track output would.
package w4;

import java.util.function.ObjLongConsumer;

public class b0_2 {
    public ObjLongConsumer[] c;

    public b0_2(ObjLongConsumer[] outputs) {
        this.c = outputs;
    }
}
