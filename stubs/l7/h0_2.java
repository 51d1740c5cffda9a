// Stand-in for the camera library's URI helper: b(text) parses a content URI.
package l7;

import android.net.Uri;

public final class h0_2 {
    public static Uri b(String text) {
        return Uri.parse(text);
    }
}
