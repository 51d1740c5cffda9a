// Stand-in for a Kotlin string-template helper: o starts a StringBuilder with text, number, text, number, text.
package o0;

public final class c_2 {
    public static StringBuilder o(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
