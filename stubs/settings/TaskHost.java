// Stand-in for the component that owns a scheduled request: its context.
package settings;

import android.content.Context;

public class TaskHost {
    public final Context context;

    public TaskHost(Context context) {
        this.context = context;
    }
}
