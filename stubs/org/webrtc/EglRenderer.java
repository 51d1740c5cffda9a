// Stand-in for WebRTC's EglRenderer: its frame and render listeners; f and b are the render-thread lambdas that remove one and count the latch down.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class EglRenderer {
    public final List<FrameListener> frameListeners = new CopyOnWriteArrayList<>();
    public final List<RenderListener> renderListeners = new CopyOnWriteArrayList<>();

    public interface FrameListener {
    }

    public interface RenderListener {
    }

    public static void f(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
        latch.countDown();
        renderer.frameListeners.remove(listener);
    }

    public static void b(EglRenderer renderer, CountDownLatch latch, RenderListener listener) {
        latch.countDown();
        renderer.renderListeners.remove(listener);
    }
}
