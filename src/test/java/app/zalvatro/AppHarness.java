/*
 * Base for MainActivity tests. Before each test it resets the static state of the foreground
 * service and the speech shadows, feeds the app a fake microphone, starts the activity and
 * redirects its messenger's outgoing Dart calls into the dart list. Subclasses send method calls
 * with call(), move time with advance() or await(), and then inspect the Reply objects and the
 * recorded calls. Robolectric does not run started services by itself, so hostServices() creates,
 * starts and destroys ZalvaTroForegroundService from the intents the app queued; advance() calls
 * it on every step.
 */
package app.zalvatro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.galdario.motards_gps.MainActivity;
import com.galdario.motards_gps.ZalvaTroForegroundService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/** MainActivity as the start command joins it, with Dart played by the test. */
@Config(instrumentedPackages = "org.vosk", shadows = {VoskShadows.ShadowLibVosk.class, VoskShadows.ShadowModel.class, VoskShadows.ShadowRecognizer.class})
public abstract class AppHarness {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected Application app;
    protected ServiceController<ZalvaTroForegroundService> service;
    /** Every call the app made to Dart: "channel method arguments". */
    protected final List<String> dart = new ArrayList<>();
    // Counts reads from the fake microphone; volatile because the audio thread writes it while the
    // test thread may read it.
    protected volatile int audioReads;
    // 0 lets each read report the full requested size; any other value is returned as the read
    // count instead.
    protected volatile int readResult;

    /** One reply from the app: "success", "error" or "notImplemented", with its value or code. */
    public static final class Reply implements qa.q_2 {
        /**
         * Volatile because the app may answer on another thread while await() polls kind.
         */
        public volatile String kind;
        public volatile Object value;

        public void success(Object result) {
            kind = "success";
            value = result;
        }

        public void error(String code, String message, Object details) {
            kind = "error";
            // Keeps only the error code; the message and details are dropped.
            value = code;
        }

        public void notImplemented() {
            kind = "notImplemented";
        }
    }

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // These statics outlive a single test, so they are reset before the next activity starts.
        ZalvaTroForegroundService.stopRequested = false;
        ZalvaTroForegroundService.running = false;
        VoskShadows.heard.clear();
        VoskShadows.fed.clear();
        // Registers 1 << 20 (1,048,576) total, free and available blocks for the voice_models
        // directory under noBackupFilesDir.
        ShadowStatFs.registerStats(app.getNoBackupFilesDir().getAbsolutePath() + "/voice_models", 1 << 20, 1 << 20, 1 << 20);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                audioReads++;
                try {
                    // The 2 ms pause per read paces the engine's audio thread in real time; an
                    // interrupt ends the read with 0 samples.
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    // Every sample of a read is set to that read's number, so successive buffers
                    // differ.
                    data[offset + i] = (short) audioReads;
                }
                return readResult == 0 ? size : readResult;
            }
        });
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(true);
        // setup() moves the activity through create, start and resume, so its channels are
        // registered before a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.windowFocusChanged(true);
        activity = controller.get();
        // Replaces the messenger's Dart hook, so outgoing calls are stored as "channel method
        // arguments" strings.
        activity.messenger.dart = (channel, method, arguments, callback) -> dart.add(channel + " " + method + " " + arguments);
    }

    @After
    public void stopApp() {
        // The wake engine is disposed so its background threads do not carry into the next test.
        if (activity.wakeEngine != null) {
            activity.wakeEngine.dispose();
        }
    }

    protected Reply call(String channel, String method, Object... keyValues) {
        Map<String, Object> arguments = new HashMap<>();
        // Pairs arguments as key then value: call(c, m, "a", 1, "b", 2) sends {a=1, b=2}. A
        // repeated key keeps its last value, and an odd count throws on the missing value.
        for (int i = 0; i < keyValues.length; i += 2) {
            arguments.put((String) keyValues[i], keyValues[i + 1]);
        }
        Reply reply = new Reply();
        // The Reply is returned at once; kind stays null until the app answers, which may happen
        // later.
        activity.messenger.send(channel, method, arguments, reply);
        return reply;
    }

    /** Lets time pass on the main looper, with real time for the engine's threads. */
    protected void advance(long millis) {
        // Steps of up to 50 ms while left >= 0: advance(100) idles 50, 50 and then 0 ms.
        // advance(0) still runs one 0 ms step, which runs due main-looper tasks and hostServices
        // once.
        for (long left = millis; left >= 0; left -= 50) {
            ShadowLooper.idleMainLooper(Math.min(50, Math.max(left, 0)), TimeUnit.MILLISECONDS);
            hostServices();
            try {
                // 10 ms of real sleep per step lets threads outside the looper make progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits (real time, up to 5 s) until the reply or a Dart call with this text arrives. */
    protected void await(Reply reply, String dartCall) {
        // 250 rounds with a 20 ms sleep give about 5 s; on timeout it returns without failing,
        // leaving the caller's assertion to fail.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The dart list is copied before joining because other threads can add to it while it
            // is read.
            if ((reply != null && reply.kind != null) || (dartCall != null && String.join("\n", new ArrayList<>(dart)).contains(dartCall))) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The host starts and stops the voice service the app asks for. */
    protected void hostServices() {
        // Drains the queued starts: the first intent builds the service controller, and each
        // intent is delivered as a start command with start id 1.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (service == null) {
                service = Robolectric.buildService(ZalvaTroForegroundService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, 1);
        }
        // A stop request from the app or a stopSelf by the service destroys it; clearing service
        // makes the next start build a new instance.
        if (service != null && (shadowOf(app).getNextStoppedService() != null || shadowOf(service.get()).isStoppedBySelf())) {
            service.destroy();
            service = null;
        }
    }

    protected String lastDart() {
        // Gives an empty string rather than throwing when nothing was sent, so contains() checks
        // simply fail.
        return dart.isEmpty() ? "" : dart.get(dart.size() - 1);
    }
}
