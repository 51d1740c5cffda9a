// Stand-in for a preloading media source: c(release) and d(uri) record what they were given; o0 its pending flag.
package y2;

import android.net.Uri;

public class b_2 {
    public boolean o0;
    public Boolean released;
    public Uri loaded;
    public boolean o0WhenLoaded;

    public void c(boolean release) {
        released = release;
    }

    public void d(Uri uri) {
        loaded = uri;
        o0WhenLoaded = o0;
    }
}
