// Stand-in for the barcode scanner's start result: a the value the start call answers with.
package ca;

public class d {
    public final Object a;

    public d(Object value) {
        this.a = value;
    }
}
