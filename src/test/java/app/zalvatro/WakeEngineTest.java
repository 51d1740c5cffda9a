/*
 * Drives the wake channel through model download and install from a local HTTP server, then
 * through the archive and storage checks. It also covers wake-phrase confidence, command capture
 * with buffered audio replay and silence timeout, and stop, all with the Vosk shadows. Requests go
 * through call on the WAKE channel, and await is given either a reply or a text expected among the
 * dart messages. installModel writes a ready model directly, so most tests skip the download, and
 * any server a test starts is stopped by the After method.
 */
package app.zalvatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/** Model install, wake phrase, command capture and stop, with the Vosk doubles. */
@RunWith(RobolectricTestRunner.class)
public class WakeEngineTest extends AppHarness {
    static final String WAKE = "galdario/pilot_wake";
    /**
     * Four relative paths are used both to build the served archive and to lay out a preinstalled
     * model, though the Model shadow checks only the first.
     */
    static final String[] MODEL_FILES = {"am/final.mdl", "conf/model.conf", "graph/HCLr.fst", "graph/Gr.fst"};
    HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Binds to port 0 so the system picks a free port. declaredLength goes to sendResponseHeaders
     * as the advertised length, so it can differ from the bytes actually written.
     */
    private void serve(byte[] body, long declaredLength) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/model.zip", exchange -> {
            exchange.sendResponseHeaders(200, declaredLength);
            // A write error is swallowed so the handler ends quietly when the client closes the
            // connection early.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            } catch (java.io.IOException ignored) {
                // The app hung up on a declared oversize.
            }
        });
        server.start();
        // The URL is published through the galdario.voskModelUrl system property, which each serve
        // call overwrites with the new port.
        System.setProperty("galdario.voskModelUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/model.zip");
    }

    /**
     * Each entry holds a single byte, enough for it to exist as a file once extracted.
     */
    private static byte[] zip(String... names) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : names) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(1);
            }
        }
        return bytes.toByteArray();
    }

    /**
     * All entries sit under the vosk-model-small-fr-0.22 folder, the same name modelDir expects
     * after extraction.
     */
    private static byte[] modelZip() throws Exception {
        String[] names = new String[MODEL_FILES.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = "vosk-model-small-fr-0.22/" + MODEL_FILES[i];
        }
        return zip(names);
    }

    private File modelDir() {
        return new File(activity.getNoBackupFilesDir(), "voice_models/vosk-model-small-fr-0.22");
    }

    /**
     * Creates empty model files and the .galdario-ready-v1 marker, the same marker the download
     * test expects after a successful install.
     */
    private void installModel() throws Exception {
        for (String name : MODEL_FILES) {
            new File(modelDir(), name).getParentFile().mkdirs();
            new FileOutputStream(new File(modelDir(), name)).close();
        }
        new FileOutputStream(new File(modelDir(), ".galdario-ready-v1")).close();
    }

    /**
     * Microphone permission is granted before every start, allowCommandModelDownload is always
     * true here, and the method waits for the start reply before returning it.
     */
    private Reply start(int session, boolean commandWindow) {
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        Reply reply = call(WAKE, "start", "session", session, "commandWindow", commandWindow, "allowCommandModelDownload", true);
        await(reply, null);
        return reply;
    }

    private static org.robolectric.shadows.ShadowApplication shadowOf(android.app.Application app) {
        return org.robolectric.Shadows.shadowOf(app);
    }

    @Test
    public void startWithoutModelDownloadsAndInstallsIt() throws Exception {
        byte[] body = modelZip();
        serve(body, body.length);
        assertEquals(Boolean.TRUE, start(1, false).value);
        // (?s) lets the dots cross newlines, so the joined log must hold the download, extracting
        // and loading messages in that order.
        assertTrue(String.join("\n", dart).matches("(?s).*download \\{percent=0}.*extracting \\{}.*loading \\{}.*"));
        assertTrue(new File(modelDir(), ".galdario-ready-v1").isFile());
        assertEquals(Boolean.TRUE, call(WAKE, "hasModel").value);
        await(null, "listening");
        assertTrue(lastDart().contains("listening"));
    }

    @Test
    public void archiveChecksRejectBadDownloads() throws Exception {
        // The first archive holds only am/final.mdl and lacks the other model files.
        serve(zip("vosk-model-small-fr-0.22/am/final.mdl"), -1);
        assertEquals("wake_download_failed", start(1, false).value);
        server.stop(0);
        // An entry whose path climbs out with ../.. must fail the download and must leave nothing
        // outside the target folder, as checked just below.
        serve(zip("vosk-model-small-fr-0.22/../../escape"), -1);
        assertEquals("wake_download_failed", start(2, false).value);
        assertFalse(new File(activity.getNoBackupFilesDir(), "escape").exists());
        server.stop(0);
        // Advertises 70,000,000 bytes while sending none; afterwards neither the ready marker nor
        // the french.part file may remain.
        serve(new byte[0], 70_000_000L);
        assertEquals("wake_download_failed", start(3, false).value);
        assertFalse(new File(modelDir(), ".galdario-ready-v1").exists());
        assertFalse(new File(activity.getNoBackupFilesDir(), "voice_models/french.part").exists());
        // Registering zero free and available blocks for voice_models makes the next start fail
        // with wake_storage_full.
        ShadowStatFs.registerStats(new File(activity.getNoBackupFilesDir(), "voice_models"), 100, 0, 0);
        assertEquals("wake_storage_full", start(4, false).value);
    }

    @Test
    public void wakePhraseWakesOnlyWhenBothWordsAreConfident() throws Exception {
        installModel();
        assertEquals(Boolean.TRUE, start(1, false).value);
        // The recognizer's grammar holds the wake phrase and [unk], so other speech can land on
        // the unknown token.
        assertEquals("[\"salut pilote\",\"[unk]\"]", VoskShadows.grammar);
        await(null, "listening");
        // Two finals must not wake: the right words at confidence 0.5, then a wrong second word at
        // 0.9.
        VoskShadows.hear(true, "salut pilote", 0.5);
        VoskShadows.hear(true, "salut copain", 0.9);
        advance(100);
        assertFalse(String.join("\n", dart).contains(" wake "));
        // Only the right phrase at 0.9 produces the wake message.
        VoskShadows.hear(true, "salut pilote", 0.9);
        await(null, " wake ");
        assertTrue(lastDart().endsWith("wake {}"));
    }

    @Test
    public void microphoneFailures() throws Exception {
        installModel();
        // With readResult at -3 the start is followed by a wake_microphone_failed event; it is set
        // back to 0 before the Bluetooth case.
        readResult = -3;
        start(1, false);
        await(null, "wake_microphone_failed");
        assertTrue(lastDart().contains("error {code=wake_microphone_failed}"));
        readResult = 0;
        // With a Bluetooth microphone requested, start itself replies
        // bluetooth_microphone_unavailable.
        activity.voiceController.bluetoothMicrophoneRequested = true;
        assertEquals("bluetooth_microphone_unavailable", start(2, false).value);
    }

    @Test
    public void commandCaptureReplaysBufferedAudioAndEndsAfterSilence() throws Exception {
        installModel();
        start(5, true);
        await(null, "commandReady");
        // Before beginCommand, finishCommand returns false, and beginCommand with a session other
        // than 5 is refused.
        assertEquals(Boolean.FALSE, call(WAKE, "finishCommand", "session", 5).value);
        assertEquals(Boolean.FALSE, call(WAKE, "beginCommand", "session", 4).value);
        advance(100);
        // Clearing fed after the wait makes index 0 the first chunk fed once the command begins.
        VoskShadows.fed.clear();
        assertEquals(Boolean.TRUE, call(WAKE, "beginCommand", "session", 5).value);
        await(null, "listening");
        // The ring's 8000 samples are replayed at once, oldest first.
        int[] replay = VoskShadows.fed.get(0);
        assertEquals(8000, replay[0]);
        // The first sample being below the last fits a replay that runs oldest first.
        assertTrue(replay[1] < replay[2]);
        VoskShadows.hear(false, "allume", 0.9);
        await(null, "partial {text=allume,");
        VoskShadows.hear(true, "allume la radio", 0.9);
        await(null, "allume la radio");
        // A final result alone does not end the command; the final message comes only after a
        // further 1000 ms with nothing heard.
        assertFalse(String.join("\n", dart).contains(" final "));
        advance(1000);
        await(null, " final ");
        assertTrue(lastDart().contains("final {text=allume la radio"));
    }

    @Test
    public void finishCommandEndsAtOnceAndUnbegunCommandTimesOut() throws Exception {
        installModel();
        start(1, true);
        await(null, "commandReady");
        assertEquals(Boolean.TRUE, call(WAKE, "beginCommand", "session", 1).value);
        await(null, "listening");
        VoskShadows.hear(false, "navigue vers", 0.8);
        await(null, "partial {text=navigue vers,");
        // finishCommand ends capture at once and turns the pending partial words into the final
        // text.
        assertEquals(Boolean.TRUE, call(WAKE, "finishCommand", "session", 1).value);
        await(null, " final ");
        assertTrue(lastDart().contains("final {text=navigue vers,"));
        dart.clear();
        start(2, true);
        await(null, "commandReady");
        // A command window that is not begun within 5100 ms ends with offline_command_unavailable.
        advance(5100);
        await(null, "offline_command_unavailable");
        assertTrue(lastDart().contains("error {code=offline_command_unavailable}"));
    }

    @Test
    public void stopEndsListeningAndReplies() throws Exception {
        installModel();
        start(1, false);
        await(null, "listening");
        Reply stop = call(WAKE, "stop", "releaseModel", true);
        await(stop, null);
        assertEquals("success", stop.kind);
        assertFalse(activity.wakeEngine.listening);
        // An unchanged read count 100 ms after stop shows the audio loop no longer reads.
        int reads = audioReads;
        advance(100);
        assertEquals(reads, audioReads);
    }
}
