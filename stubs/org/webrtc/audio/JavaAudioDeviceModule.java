// Stand-in for WebRTC's JavaAudioDeviceModule: records the prewarm and stop requests made to it.
package org.webrtc.audio;

public class JavaAudioDeviceModule {
    public AudioProcessingOptions prewarmOptions;
    public boolean prewarmed;
    public boolean stopRequested;

    public void prewarmRecording(AudioProcessingOptions options) {
        prewarmOptions = options;
        prewarmed = true;
    }

    public void requestStopRecording() {
        stopRequested = true;
    }
}
