// Stand-in for the audio switch's router from API 31: holds what it was made with.
package audiorouting;

import android.content.Context;

import java.util.List;

public class ModernAudioRouter extends AudioRouter {
    public final Context context;
    public final Object handler;
    public final devices.DeviceMonitor monitor;
    public final audio.AudioLogger logger;
    public final List<Object> devices;
    public final AudioDeviceWatcher watcher;
    public final int flags;

    public ModernAudioRouter(Context context, Object handler, devices.DeviceMonitor monitor, audio.AudioLogger logger,
            List<Object> devices, AudioDeviceWatcher watcher, int flags) {
        this.context = context;
        this.handler = handler;
        this.monitor = monitor;
        this.logger = logger;
        this.devices = devices;
        this.watcher = watcher;
        this.flags = flags;
    }
}
