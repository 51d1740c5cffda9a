// Stand-in for okio's ByteString.Companion helpers under their shrunk name: j(text) is
// encodeUtf8, handed on to okio.
package x5;

public final class g {
    public static fd.g j(String text) {
        return new fd.g(okio.ByteString.encodeUtf8(text));
    }
}
