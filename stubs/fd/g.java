// Stand-in for okio's ByteString under its shrunk name: hands on to okio.ByteString (a); j0 the
// empty one.
package fd;

public final class g {
    public static final g j0 = new g(okio.ByteString.EMPTY);
    public final okio.ByteString a;

    public g(okio.ByteString bytes) {
        this.a = bytes;
    }
}
