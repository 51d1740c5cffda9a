// Stand-in for WebRTC's VideoFrame: its buffer; release() is counted.
package org.webrtc;

public class VideoFrame {
    public final Object buffer;
    public int releases;

    public VideoFrame(Object buffer) {
        this.buffer = buffer;
    }

    public void release() {
        releases++;
    }

    public interface I420Buffer {
    }
}
