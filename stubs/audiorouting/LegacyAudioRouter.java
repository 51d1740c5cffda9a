// Stand-in for the audio switch's router before API 31: holds what it was made with.
package audiorouting;

import android.content.Context;

import java.util.List;

public class LegacyAudioRouter extends AudioRouter {
    public final Context context;
    public final boolean logging;
    public final Object handler;
    public final List<Object> devices;

    public LegacyAudioRouter(Context context, boolean logging, Object handler, List<Object> devices) {
        this.context = context;
        this.logging = logging;
        this.handler = handler;
        this.devices = devices;
    }
}
