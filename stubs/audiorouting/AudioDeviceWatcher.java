// Stand-in for the audio switch's device watcher: holds what it was made with.
package audiorouting;

import android.content.Context;
import android.media.AudioManager;

public class AudioDeviceWatcher {
    public final Context context;
    public final audio.AudioLogger logger;
    public final AudioManager audioManager;
    public final Object handler;

    public AudioDeviceWatcher(Context context, audio.AudioLogger logger, AudioManager audioManager, Object handler) {
        this.context = context;
        this.logger = logger;
        this.audioManager = audioManager;
        this.handler = handler;
    }
}
