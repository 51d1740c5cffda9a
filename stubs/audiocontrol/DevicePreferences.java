// Stand-in for the WebRTC plugin's preferred audio devices, in order.
package audiocontrol;

import java.util.List;

public class DevicePreferences {
    public final List<Object> devices;

    public DevicePreferences(List<Object> devices) {
        this.devices = devices;
    }
}
