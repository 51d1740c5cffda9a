/*
 * Robolectric shadows replace the Vosk library's native calls so the app's recognition code runs
 * in unit tests. Tests queue utterances with hear, and each acceptWaveForm call logs its chunk in
 * fed and takes one queued entry. It stores a partial entry as the current words and builds a
 * final entry into a JSON result. The static fields are shared by every recognizer instance and
 * keep their contents between tests unless a test clears them.
 */
package app.zalvatro;

import java.util.ArrayDeque;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.vosk.LibVosk;
import org.vosk.Model;
import org.vosk.Recognizer;

/**
 * Test doubles of Vosk (x86-64 native code, no model here): the library loads nothing, a model is
 * any folder, and the recognizer answers, one audio chunk each, the utterances a test queues.
 * Use with @Config(instrumentedPackages = "org.vosk", shadows = {...}).
 */
public final class VoskShadows {
    /** Queued recognizer outcomes: a final or partial text, with the words' confidence. */
    public static final ArrayDeque<Object[]> heard = new ArrayDeque<>();
    /**
     * Null after the constructor without a word list, otherwise the grammar string passed in, so a
     * test can assert which phrases the app restricted recognition to.
     */
    public static volatile String grammar;
    /** Each chunk fed: its length, first and last sample. */
    public static final java.util.List<int[]> fed = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    /**
     * Adds under the deque's lock, the same one acceptWaveForm takes to poll, so a test can queue
     * entries while audio is being fed.
     */
    public static void hear(boolean isFinal, String text, double conf) {
        synchronized (heard) {
            heard.add(new Object[] {isFinal, text, conf});
        }
    }

    @Implements(value = LibVosk.class, isInAndroidSdk = false)
    public static class ShadowLibVosk {
        /**
         * An empty static initializer keeps LibVosk from running its own class setup when it is
         * first touched.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static void vosk_set_log_level(int level) {
        }
    }

    @Implements(value = Model.class, isInAndroidSdk = false)
    public static class ShadowModel {
        @Implementation
        protected void __constructor__(String path) throws java.io.IOException {
            // A model is accepted only when am/final.mdl exists as a file under the folder, and
            // that file may be empty.
            if (!new java.io.File(path, "am/final.mdl").isFile()) {
                throw new java.io.IOException("Failed to create a model object");
            }
        }

        @Implementation
        protected void close() {
        }
    }

    @Implements(value = Recognizer.class, isInAndroidSdk = false)
    public static class ShadowRecognizer {
        private String result = "{\"text\":\"\"}";
        /** The current utterance's words, as the last partial result gave them. */
        private String partial = "";

        @Implementation
        protected void __constructor__(Model model, float sampleRate) {
            grammar = null;
        }

        @Implementation
        protected void __constructor__(Model model, float sampleRate, String words) {
            grammar = words;
        }

        @Implementation
        protected void setWords(boolean words) {
        }

        @Implementation
        protected boolean acceptWaveForm(short[] data, int length) {
            // Needs a length of at least one, since both data[0] and data[length - 1] are read.
            fed.add(new int[] {length, data[0], data[length - 1]});
            Object[] next;
            synchronized (heard) {
                next = heard.poll();
            }
            // With nothing queued the chunk counts as ordinary audio, and no utterance has ended.
            if (next == null) {
                return false;
            }
            String text = (String) next[1];
            try {
                // A partial entry only replaces the current words, and returning false tells the
                // caller the utterance goes on.
                if (!(Boolean) next[0]) {
                    partial = text;
                    return false;
                }
                // Builds a result such as text "salut pilote" with a result array of two entries,
                // one per space-separated word, each holding the word and the queued confidence.
                JSONArray words = new JSONArray();
                for (String word : text.split(" ")) {
                    words.put(new JSONObject().put("word", word).put("conf", next[2]));
                }
                result = new JSONObject().put("text", text).put("result", words).toString();
                // Clearing the partial text means a later getFinalResult returns empty text rather
                // than repeating words already finalised.
                partial = "";
                return true;
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Implementation
        protected String getResult() {
            return result;
        }

        @Implementation
        protected String getPartialResult() {
            // quote adds the surrounding quotes and escapes the text, so any queued string yields
            // valid JSON.
            return "{\"partial\":" + JSONObject.quote(partial) + "}";
        }

        @Implementation
        protected String getFinalResult() {
            // Flushes the pending partial words as a final text and clears them, so a second call
            // returns empty text.
            String text = partial;
            partial = "";
            return "{\"text\":" + JSONObject.quote(text) + "}";
        }

        @Implementation
        protected void close() {
        }
    }
}
