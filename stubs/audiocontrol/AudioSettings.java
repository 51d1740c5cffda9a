// Stand-in for the WebRTC plugin's audio settings that configure a router.
package audiocontrol;

public class AudioSettings {
}
