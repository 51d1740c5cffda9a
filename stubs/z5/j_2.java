// Stand-in for the speech-to-text plugin: X its context, q0 whether to bind the first recognition
// service, v0 its recognizer, k0 the pending result, d logs; it listens to the recognizer (no-op).
package z5;

import android.content.Context;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;

public class j_2 implements RecognitionListener {
    public Context X;
    public boolean q0;
    public SpeechRecognizer v0;
    public pa.n_2 k0;
    /** As the map controller: Y its method channel, activeSnapshot the snapshot under way. */
    public qa.r_2 Y;
    public Object activeSnapshot;

    public void d(String message) {
        Log.d("SpeechToTextPlugin", message);
    }

    @Override public void onReadyForSpeech(Bundle params) { }
    @Override public void onBeginningOfSpeech() { }
    @Override public void onRmsChanged(float rmsdB) { }
    @Override public void onBufferReceived(byte[] buffer) { }
    @Override public void onEndOfSpeech() { }
    @Override public void onError(int error) { }
    @Override public void onResults(Bundle results) { }
    @Override public void onPartialResults(Bundle partialResults) { }
    @Override public void onEvent(int eventType, Bundle params) { }
}
