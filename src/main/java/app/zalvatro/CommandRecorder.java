/*
 * Runs one capture session on a worker thread: it reads microphone chunks from the AudioRecord,
 * feeds them to the Vosk Recognizer and reports each event to Dart through engine.sendToDart,
 * tagged with generation and requestId. In wake mode it sends "wake" when the recognized text is
 * exactly "salut pilote". In command mode it first keeps audio in a ring buffer and sends
 * "commandReady", starts recognition only once the engine's activatedGeneration matches, then
 * streams "partial" transcripts and ends with "final". The engine stops a session by clearing
 * active, changing generation or setting cancelled, and a failure becomes one "error" event.
 */
package app.zalvatro;

import android.media.AudioDeviceInfo;
import android.media.AudioRecord;
import android.os.Build;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.vosk.Recognizer;

/**
 * Reads microphone audio and feeds it to the Vosk recognizer, either listening for the wake phrase
 * or capturing a command.
 */
public final class CommandRecorder implements Runnable {
    public final boolean commandMode;
    public final AudioRecord recorder;
    public final VoskWakeEngine engine;
    /**
     * Compared with engine.generation on every pass; once the engine moves to another generation,
     * this loop exits, sends nothing further and its errors go unreported.
     */
    public final int generation;
    public final int requestId;
    public final Recognizer recognizer;

    public CommandRecorder(boolean commandMode, AudioRecord recorder, VoskWakeEngine engine, int generation, int requestId, Recognizer recognizer) {
        this.commandMode = commandMode;
        this.recorder = recorder;
        this.engine = engine;
        this.generation = generation;
        this.requestId = requestId;
        this.recognizer = recognizer;
    }

    @Override
    public final void run() {
        // In command mode, audio heard before the command is activated is kept in a ring buffer
        int ringSize = commandMode ? 8000 : 0;
        short[] ring = new short[ringSize];
        short[] chunk = new short[3200];
        try {
            recorder.startRecording();
            // The recording state is checked after starting; if it is not recording, the
            // IOException maps to a "..._microphone_failed" code in the catch.
            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                throw new IOException("Microphone unavailable");
            }
            // "listening" is sent up front only in wake mode without Bluetooth; with Bluetooth it
            // waits until the audio is routed to the headset, and in command mode until
            // activation.
            boolean listeningSent = !commandMode && !(Boolean) engine.bluetoothEnabled.invoke();
            if (listeningSent) {
                Long openedAt = System.currentTimeMillis();
                engine.sendToDart(generation, requestId, "listening", MapsKt.mapOf(new Pair("openedAtMillis", openedAt)));
            }
            boolean commandStarted = !commandMode;
            ArrayList finals = new ArrayList<>();
            long startedAt = SystemClock.elapsedRealtime();
            String lastPartial = "";
            // readyAt is when "commandReady" was sent, heardAt the wall-clock time of the first
            // non-empty text, wakeHeardAt when the wake phrase first appeared in the current run
            // of matching results, and silenceDeadline when a finished command closes; 0 means
            // unset for each.
            long readyAt = 0L;
            long heardAt = 0L;
            long wakeHeardAt = 0L;
            long silenceDeadline = 0L;
            int ringPos = 0;
            int buffered = 0;
            while (engine.active && generation == engine.generation && !engine.cancelled) {
                // Once "commandReady" has gone out, activatedGeneration must equal this generation
                // within 5000 ms, otherwise the session fails with "offline_command_unavailable".
                if (commandMode && !commandStarted && readyAt != 0L) {
                    if (engine.activatedGeneration != generation && SystemClock.elapsedRealtime() - readyAt >= 5000L) {
                        throw new CommandNotActivatedException("Command capture was not activated");
                    }
                }
                // An external finish request (finishGeneration set to this generation) ends the
                // command at once: getFinalResult flushes what the recognizer still holds, and if
                // no text was ever heard, heardAt becomes the finish time.
                if (commandMode && commandStarted && engine.finishGeneration == generation) {
                    String finalText = new JSONObject(recognizer.getFinalResult()).optString("text");
                    List parts = CollectionsKt.plus(finals, StringsKt.trim((CharSequence) finalText).toString());
                    ArrayList nonEmpty = new ArrayList<>();
                    int size = parts.size();
                    for (int index = 0; index < size; index++) {
                        Object part = parts.get(index);
                        if (((String) part).length() > 0) {
                            nonEmpty.add(part);
                        }
                    }
                    // A limit of -1 means no truncation, so "..." never appears; empty parts were
                    // dropped first, so no doubled spaces arise.
                    String text = CollectionsKt.joinToString(nonEmpty, " ", "", "", -1, "...", null);
                    engine.active = false;
                    Pair textPair = new Pair("text", text);
                    if (heardAt == 0L) {
                        heardAt = System.currentTimeMillis();
                    }
                    Long heard = heardAt;
                    engine.sendToDart(generation, requestId, "final", MapsKt.mapOf(textPair, new Pair("heardAtMillis", heard)));
                    break;
                }
                // Blocking read; the engine is checked again right after it, since a stop or a
                // newer generation may have arrived while waiting, and a superseded session must
                // not feed the recognizer.
                int sampleCount = recorder.read(chunk, 0, 3200);
                if (!engine.active || generation != engine.generation) {
                    break;
                }
                // AudioRecord.read returns a negative error code on failure, while zero samples
                // just leads to another read.
                if (sampleCount < 0) {
                    throw new IOException("Microphone read failed");
                }
                if (sampleCount == 0) {
                    continue;
                }
                if ((Boolean) engine.bluetoothEnabled.invoke()) {
                    // Only feed audio once the recording is routed to a Bluetooth microphone
                    AudioDeviceInfo routedDevice = recorder.getRoutedDevice();
                    boolean routedToBluetooth = routedDevice != null
                            && (routedDevice.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && routedDevice.getType() == AudioDeviceInfo.TYPE_BLE_HEADSET));
                    if (!routedToBluetooth) {
                        // Unrouted chunks are dropped while waiting; 750 ms after the session
                        // start without a Bluetooth route the session fails with
                        // "bluetooth_microphone_unavailable".
                        if (SystemClock.elapsedRealtime() - startedAt >= 750L) {
                            throw new BluetoothMicrophoneUnavailableException();
                        }
                        continue;
                    }
                }
                short[] samples;
                if (commandMode && !commandStarted) {
                    int offset = 0;
                    // Copies the chunk into the ring, wrapping at its end: with ringPos 6000 and
                    // 3200 samples, 2000 go to 6000..7999 and 1200 to 0..1199, leaving ringPos at
                    // 1200.
                    while (offset < sampleCount) {
                        int count = Math.min(sampleCount - offset, ringSize - ringPos);
                        int end = offset + count;
                        System.arraycopy(chunk, offset, ring, ringPos, end - offset);
                        ringPos = (ringPos + count) % ringSize;
                        offset = end;
                    }
                    // sampleCount now means the valid samples in the ring, capped at its size:
                    // with 6000 buffered and 3200 new it becomes 8000, the oldest 1200 having been
                    // overwritten.
                    sampleCount = Math.min(ringSize, buffered + sampleCount);
                    if (readyAt == 0L) {
                        readyAt = SystemClock.elapsedRealtime();
                        engine.commandReadyGeneration = generation;
                        engine.sendToDart(generation, requestId, "commandReady", MapsKt.emptyMap());
                    }
                    if (engine.activatedGeneration != generation) {
                        buffered = sampleCount;
                        continue;
                    }
                    engine.commandReadyGeneration = -1;
                    Long openedAt = System.currentTimeMillis();
                    engine.sendToDart(generation, requestId, "listening", MapsKt.mapOf(new Pair("openedAtMillis", openedAt)));
                    // Replay the buffered audio, oldest samples first
                    samples = new short[sampleCount];
                    // Index of the oldest sample: with ringPos 1200 and 8000 valid samples, start
                    // is 1200, firstPart is 6800 and copies ring[1200..7999], and the second copy
                    // takes ring[0..1199].
                    int start = (ringPos - sampleCount + ringSize) % ringSize;
                    int firstPart = Math.min(sampleCount, ringSize - start);
                    System.arraycopy(ring, start, samples, 0, firstPart);
                    System.arraycopy(ring, 0, samples, firstPart, sampleCount - firstPart);
                    Arrays.fill(ring, 0, ringSize, (short) 0);
                    buffered = 0;
                    commandStarted = true;
                    listeningSent = true;
                } else if (listeningSent) {
                    samples = chunk;
                } else {
                    Long openedAt = System.currentTimeMillis();
                    engine.sendToDart(generation, requestId, "listening", MapsKt.mapOf(new Pair("openedAtMillis", openedAt)));
                    samples = chunk;
                    listeningSent = true;
                }
                // acceptWaveForm returns true when an utterance has ended, and then getResult
                // holds its "text"; otherwise getPartialResult holds the running "partial".
                boolean isFinal = recognizer.acceptWaveForm(samples, sampleCount);
                JSONObject result = new JSONObject(isFinal ? recognizer.getResult() : recognizer.getPartialResult());
                String rawText = result.optString(isFinal ? "text" : "partial");
                String text = StringsKt.trim((CharSequence) rawText).toString();
                if (!commandMode) {
                    // Only an exact match of the trimmed text counts; any other text resets
                    // wakeHeardAt, so the 400 ms timer restarts at the next match.
                    if (Intrinsics.areEqual(text, "salut pilote")) {
                        if (wakeHeardAt == 0L) {
                            wakeHeardAt = SystemClock.elapsedRealtime();
                        }
                        JSONArray words = result.optJSONArray("result");
                        // The word list must have exactly two entries, each with a "conf" of at
                        // least 0.7 (a missing confidence counts as 0.0); a final match without
                        // such a list is ignored.
                        if (isFinal && words != null && words.length() == 2) {
                            // A final result wakes only when both words were recognized confidently
                            boolean confident = true;
                            Iterable indices = RangesKt.until(0, words.length());
                            if (!(indices instanceof Collection && ((Collection) indices).isEmpty())) {
                                Iterator iterator = indices.iterator();
                                while (iterator.hasNext()) {
                                    int index = (Integer) iterator.next();
                                    if (words.getJSONObject(index).optDouble("conf", 0.0) < 0.7) {
                                        confident = false;
                                        break;
                                    }
                                }
                            }
                            if (!confident) {
                                continue;
                            }
                        } else if (isFinal || SystemClock.elapsedRealtime() - wakeHeardAt < 400L) {
                            // A partial result wakes only once the phrase has been heard for a while
                            continue;
                        }
                        engine.active = false;
                        engine.sendToDart(generation, requestId, "wake", MapsKt.emptyMap());
                        continue;
                    }
                    wakeHeardAt = 0L;
                    continue;
                }
                if (text.length() > 0 && heardAt == 0L) {
                    heardAt = System.currentTimeMillis();
                }
                // A non-empty final arms a 900 ms silence window and any non-empty partial disarms
                // it, so the command closes only after 900 ms without new speech.
                if (isFinal && text.length() > 0) {
                    finals.add(text);
                    silenceDeadline = SystemClock.elapsedRealtime() + 900L;
                } else if (!isFinal && text.length() > 0) {
                    silenceDeadline = 0L;
                }
                // A final's text is already in finals, so it is blanked here to keep it from
                // appearing twice in the transcript.
                if (isFinal) {
                    text = "";
                }
                List parts = CollectionsKt.plus(finals, text);
                ArrayList nonEmpty = new ArrayList<>();
                int size = parts.size();
                for (int index = 0; index < size; index++) {
                    Object part = parts.get(index);
                    if (((String) part).length() > 0) {
                        nonEmpty.add(part);
                    }
                }
                String transcript = CollectionsKt.joinToString(nonEmpty, " ", "", "", -1, "...", null);
                // "partial" is sent only when the joined transcript changes, not on every chunk.
                if (!Intrinsics.areEqual(transcript, lastPartial)) {
                    Pair textPair = new Pair("text", transcript);
                    Long heard = heardAt;
                    engine.sendToDart(generation, requestId, "partial", MapsKt.mapOf(textPair, new Pair("heardAtMillis", heard)));
                    lastPartial = transcript;
                }
                // The command ends after a short silence following a final result
                if (silenceDeadline == 0L || SystemClock.elapsedRealtime() < silenceDeadline) {
                    continue;
                }
                // Once the silence window has passed, the recognizer is flushed and the full
                // transcript sent as "final"; clearing active makes the while condition fail,
                // which ends the loop without a break.
                String finalText = new JSONObject(recognizer.getFinalResult()).optString("text");
                List finalParts = CollectionsKt.plus(finals, StringsKt.trim((CharSequence) finalText).toString());
                ArrayList finalNonEmpty = new ArrayList<>();
                int finalSize = finalParts.size();
                for (int index = 0; index < finalSize; index++) {
                    Object part = finalParts.get(index);
                    if (((String) part).length() > 0) {
                        finalNonEmpty.add(part);
                    }
                }
                String finalTranscript = CollectionsKt.joinToString(finalNonEmpty, " ", "", "", -1, "...", null);
                engine.active = false;
                Pair textPair = new Pair("text", finalTranscript);
                Long heard = heardAt;
                engine.sendToDart(generation, requestId, "final", MapsKt.mapOf(textPair, new Pair("heardAtMillis", heard)));
            }
        } catch (Throwable e) {
            // Errors are reported only for a session that is still current and active; the code is
            // chosen by exception type first, then by mode.
            if (engine.active && generation == engine.generation) {
                String code = e instanceof BluetoothMicrophoneUnavailableException ? "bluetooth_microphone_unavailable"
                        : e instanceof CommandNotActivatedException ? "offline_command_unavailable"
                        : commandMode ? "offline_command_microphone_failed" : "wake_microphone_failed";
                engine.sendToDart(generation, requestId, "error", MapsKt.mapOf(new Pair("code", code)));
            }
        } finally {
            // Audio buffers are zeroed and the engine marked inactive on every exit path. A
            // failure to stop the recorder is passed to ResultKt.createFailure, not thrown.
            Arrays.fill(ring, 0, ringSize, (short) 0);
            Arrays.fill(chunk, 0, 3200, (short) 0);
            engine.active = false;
            try {
                recorder.stop();
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
    }
}
