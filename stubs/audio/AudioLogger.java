// Stand-in for the audio switch's logger: holds whether it logs.
package audio;

public class AudioLogger {
    public final boolean enabled;

    public AudioLogger(boolean enabled) {
        this.enabled = enabled;
    }
}
