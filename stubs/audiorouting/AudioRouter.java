// Stand-in for the audio switch's router: what both routers share (settings, listener, preferred devices, start).
package audiorouting;

import java.util.List;

public abstract class AudioRouter {
    public audiocontrol.AudioSettings settings;
    public com.valsaza.webrtc.audio.b_2 listener;
    public List<Object> preferredDevices;
    public int starts;

    public void setListener(com.valsaza.webrtc.audio.b_2 listener) {
        this.listener = listener;
    }

    public void start() {
        starts++;
    }

    public void setPreferredDevices(List<Object> devices) {
        this.preferredDevices = devices;
    }
}
