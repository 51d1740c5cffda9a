// Stand-in for the barcode scanner's result callback (a Kotlin function of the barcodes, the image
// bytes and the image's width and height).
package ib;

import java.util.ArrayList;

public interface a_2 {
    void d(ArrayList barcodes, Object bytes, Integer width, Integer height);
}
