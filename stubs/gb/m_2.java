// Stand-in for the WebRTC plugin's method handler: l0 is its main-thread handler.
package gb;

import android.os.Handler;

public class m_2 {
    public final Handler l0;

    public m_2(Handler mainHandler) {
        this.l0 = mainHandler;
    }
}
