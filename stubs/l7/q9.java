// Stand-in for the camera pipeline's log gate: f tells whether error logs of tag CXCP are on; hands on to android.util.Log.
package l7;

import android.util.Log;

public final class q9 {
    public static boolean f() {
        return Log.isLoggable("CXCP", Log.ERROR);
    }
}
