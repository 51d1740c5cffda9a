// Stand-in for WebRTC's audio processing options given to a recording prewarm.
package org.webrtc.audio;

public class AudioProcessingOptions {
}
