// Stand-in for a media item of the video player: s0 its URI.
package x2;

import android.net.Uri;

public class j_2 {
    public final Uri s0;

    public j_2(Uri uri) {
        this.s0 = uri;
    }
}
