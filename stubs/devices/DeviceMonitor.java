// Stand-in for the audio switch's device monitor: holds its audio manager, handler and logger.
package devices;

import android.media.AudioManager;
import android.os.Handler;

public class DeviceMonitor {
    public final AudioManager audioManager;
    public final Handler handler;
    public final audio.AudioLogger logger;

    public DeviceMonitor(AudioManager audioManager, Handler handler, audio.AudioLogger logger) {
        this.audioManager = audioManager;
        this.handler = handler;
        this.logger = logger;
    }
}
