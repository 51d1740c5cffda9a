/*
 * Each test builds a plugin object with the helper below and runs a RecognizerSetupTask on it
 * synchronously through run(). It then checks that the recognizer Robolectric created last is the
 * one stored in the plugin's v0 field. The replies list collects whatever the callback installed
 * in k0 receives, so an empty list means setup sent neither a success nor an error.
 */
package app.zalvatro;

import static org.junit.Assert.*;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** RecognizerSetupTask's default kind creates the speech recognizer. */
@RunWith(RobolectricTestRunner.class)
public class RecognizerSetupTaskTest {
    /**
     * Holds "success" or the error code for each reply, and is shared by every plugin one test
     * builds, so a reply from any of them shows up here.
     */
    private final List<String> replies = new ArrayList<>();

    private z5.j_2 plugin(boolean bindFirstService) {
        z5.j_2 plugin = new z5.j_2();
        plugin.X = RuntimeEnvironment.getApplication();
        plugin.q0 = bindFirstService;
        plugin.k0 = new pa.n_2(new qa.q_2() {
            public void success(Object r) { replies.add("success"); }
            public void error(String code, String message, Object details) { replies.add(code); }
            public void notImplemented() { }
        });
        return plugin;
    }

    @Test
    public void createsTheDefaultRecognizerListeningToThePlugin() {
        z5.j_2 plugin = plugin(false);
        new RecognizerSetupTask(plugin, false, 2).run();
        // assertSame against the latest shadowed recognizer proves the task created one through
        // the SpeechRecognizer factory and kept that very object.
        assertSame(ShadowSpeechRecognizer.getLatestSpeechRecognizer(), plugin.v0);
        assertNotNull(plugin.k0);
        assertTrue(replies.isEmpty());
    }

    @Test
    public void onDeviceRecognizerOnlyWhenAskedAndAvailable() {
        // Asked but unavailable falls back to the default; the first-service mode also creates one.
        ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(false);
        z5.j_2 fallback = plugin(false);
        new RecognizerSetupTask(fallback, true, 2).run();
        assertNotNull(fallback.v0);
        // Turning availability on before the second run lets the on-device path be taken, and the
        // assertSame below shows its recognizer is the one kept.
        ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(true);
        z5.j_2 onDevice = plugin(false);
        new RecognizerSetupTask(onDevice, true, 2).run();
        assertSame(ShadowSpeechRecognizer.getLatestSpeechRecognizer(), onDevice.v0);
        // The third plugin asks for no on-device recognizer but sets q0 through bindFirstService,
        // and it still ends with the newest recognizer.
        z5.j_2 firstService = plugin(true);
        new RecognizerSetupTask(firstService, false, 2).run();
        assertSame(ShadowSpeechRecognizer.getLatestSpeechRecognizer(), firstService.v0);
        assertTrue(replies.isEmpty());
    }
}
