// Stand-in for the audio sink's listener: hears that an audio track was released.
package audio;

public interface AudioEventListener {
    void onAudioTrackReleased();
}
