// Stand-in for WebRTC's VideoFileRenderer: d is its render-thread lambda, which writes the I420 buffer and releases the frame.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoFileRenderer {
    public final List<VideoFrame.I420Buffer> written = new CopyOnWriteArrayList<>();

    public static void d(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
        renderer.written.add(buffer);
        frame.release();
    }
}
