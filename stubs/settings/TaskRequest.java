// Stand-in for a stored request: the content URI, its delay and an optional extra.
package settings;

import android.net.Uri;

public class TaskRequest {
    public final Uri uri;
    public final long delayMillis;
    public final Object extra;

    public TaskRequest(Uri uri, long delayMillis, Object extra) {
        this.uri = uri;
        this.delayMillis = delayMillis;
        this.extra = extra;
    }
}
