// Stand-in for the WebRTC plugin's audio switch manager: its context, its router once made, and whether it started.
package audiocontrol;

import android.content.Context;

import audiorouting.AudioRouter;

public class AudioSwitchManager {
    public final Context context;
    public AudioRouter router;
    public boolean started;

    public AudioSwitchManager(Context context) {
        this.context = context;
    }

    /** Applies the settings to the router. */
    public static void configure(AudioRouter router, AudioSettings settings) {
        router.settings = settings;
    }
}
