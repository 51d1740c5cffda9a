package app.zalvatro;

import java.util.concurrent.CancellationException;

/**
 * Serves one "start" call on the engine executor: prepares the model (downloading it only when
 * allowed), sets up recognizer and microphone, starts CommandRecorder on the listen thread and
 * answers the call on the main thread.
 */
public final class StartCommandTask implements Runnable {
    public final VoskWakeEngine engine;
    public final boolean commandWindow;
    public final boolean allowDownload;
    public final int generation;
    public final Integer session;
    public final pa.n_2 result;

    public StartCommandTask(VoskWakeEngine engine, boolean commandWindow, boolean allowDownload, int generation, Integer session, pa.n_2 result) {
        this.engine = engine;
        this.commandWindow = commandWindow;
        this.allowDownload = allowDownload;
        this.generation = generation;
        this.session = session;
        this.result = result;
    }

    @Override
    public final void run() {
        Object answer = Boolean.TRUE;
        boolean prepared = false;
        try {
            engine.ensureCurrent(generation);
            engine.runningOperation = generation;
            engine.stopRecognition();
            if (!allowDownload && !engine.isInstalled()) {
                throw new WakeException("offline_command_unavailable");
            }
            engine.prepare(generation, session);
            prepared = true;
            engine.startRecognition(generation, session, commandWindow);
        } catch (CancellationException e) {
            // A superseded start, or one without recording permission, stops quietly.
            engine.stopRecognition();
            answer = Boolean.FALSE;
        } catch (Throwable e) {
            engine.stopRecognition();
            answer = e instanceof WakeException ? e.getMessage()
                    : e instanceof BluetoothMicrophoneUnavailableException ? "bluetooth_microphone_unavailable"
                    : !prepared ? "wake_unavailable"
                    : commandWindow ? "offline_command_microphone_failed" : "wake_microphone_failed";
        }
        final Object reply = answer;
        engine.mainHandler.post(() -> {
            if (reply instanceof String) {
                result.error((String) reply, null, null);
            } else {
                result.success(reply);
            }
        });
    }
}
