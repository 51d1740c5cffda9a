// Stand-in for the WebRTC plugin's recording controller: its main-thread handler.
package audiocontrol;

import android.os.Handler;

public class RecorderController {
    public final Handler mainHandler;

    public RecorderController(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }
}
