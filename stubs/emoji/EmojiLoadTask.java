// Stand-in for the emoji library's init task: the context it loads for.
package emoji;

import android.content.Context;

public class EmojiLoadTask {
    public final Context context;

    public EmojiLoadTask(Context context) {
        this.context = context;
    }
}
