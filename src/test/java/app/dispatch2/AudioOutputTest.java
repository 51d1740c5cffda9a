/*
 * Robolectric tests of audio route changes and stream events. The constructor links the player to
 * a renderer whose AudioSink holds the capabilities receiver, so a route change on the player can
 * be traced to the receiver's fields. routeChanged fires the routing listener, waits for a
 * countdown queued on the executor returned by n2.a_2.g(), then idles the main looper before the
 * asserts. The last test checks that stream callbacks post fixed codes to the output's listeners.
 */
package app.dispatch2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioRouting;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.AudioProfileBuilder;

@RunWith(RobolectricTestRunner.class)
public class AudioOutputTest {
    private final x8.b0_2 player = new x8.b0_2();
    private final q.c0_2 receiver = new q.c0_2();
    private AudioDeviceInfo routed;
    /**
     * Only getRoutedDevice matters here; it returns whatever device the test put in routed.
     */
    private final AudioRouting routing = new AudioRouting() {
        public boolean setPreferredDevice(AudioDeviceInfo deviceInfo) { return false; }
        public AudioDeviceInfo getPreferredDevice() { return null; }
        public AudioDeviceInfo getRoutedDevice() { return routed; }
        public void addOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener, Handler handler) { }
        public void removeOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener) { }
    };

    public AudioOutputTest() {
        player.k0 = new RoutingListener(player);
        player.j0 = new Handler(Looper.getMainLooper());
        pa.p_2 renderer = new pa.p_2();
        AudioSink sink = new AudioSink();
        sink.h = receiver;
        renderer.Y = sink;
        player.Z = renderer;
        receiver.b = RuntimeEnvironment.getApplication();
        receiver.j = new k2.e_2();
    }

    private void routeChanged() throws InterruptedException {
        ((RoutingListener) player.k0).onRoutingChanged(routing);
        // The latch waits for a countdown queued on the same executor, so the test does not run
        // ahead of it.
        CountDownLatch background = new CountDownLatch(1);
        n2.a_2.g().execute(background::countDown);
        background.await();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newRouteReachesTheCapabilitiesReceiver() throws Exception {
        // An HDMI device with one AC3 profile at 48 kHz and a 5.1 channel mask.
        routed = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_HDMI).setProfiles(List.of(
                AudioProfileBuilder.newBuilder().setFormat(AudioFormat.ENCODING_AC3).setSamplingRates(new int[] {48000})
                        .setChannelMasks(new int[] {AudioFormat.CHANNEL_OUT_5POINT1}).build())).build();
        routeChanged();
        assertSame(routed, receiver.i);
        // A 5.1 mask has six channels, which gives the 6.
        assertEquals(new AudioCapabilities(new int[] {AudioFormat.ENCODING_AC3}, 6), receiver.capabilities);
    }

    @Test
    public void unchangedMissingOrUnwantedRouteIsSkipped() throws Exception {
        routed = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build();
        // The receiver already holds this device, so the change is expected to be ignored.
        receiver.i = routed;
        routeChanged();
        assertNull(receiver.capabilities);
        // No routed device at all must also leave the capabilities unset.
        routed = null;
        routeChanged();
        assertNull(receiver.capabilities);
        routed = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build();
        // Kind 1 runs directly, and k0 is cleared before the main looper idles, so the posted work
        // finds no listener and the speaker route is expected to set nothing.
        new DispatchTask(1, player, routing).run();
        player.k0 = null;
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(receiver.capabilities);
    }

    @Test
    public void streamEventsPostTheirCodes() {
        r2.z_2 owner = new r2.z_2();
        AudioOutput output = new AudioOutput();
        owner.j0 = output;
        List<Integer> codes = new ArrayList<>();
        output.i.listeners.add((Consumer<Object>) event -> codes.add(((s2.b_2) event).a));
        StreamEventListener listener = new StreamEventListener(owner);
        listener.onDataRequest(null, 512);
        listener.onPresentationEnded(null);
        listener.onTearDown(null);
        // onDataRequest and onTearDown both post 25, and onPresentationEnded posts 26, in call
        // order.
        assertEquals(List.of(25, 26, 25), codes);
    }
}
