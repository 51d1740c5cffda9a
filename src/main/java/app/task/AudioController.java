package app.task;

import app.zalvatro.RecognizerSetupTask;
import app.zalvatro.VoskWakeEngine;

/**
 * Pauses and resumes the wake engine's voice pipeline for the background-voice controller: a
 * pause ends the current listen, and a resume restarts it while a session was listening.
 */
public final class AudioController {
    public final VoskWakeEngine engine;
    public boolean suspended;

    public AudioController(VoskWakeEngine engine) {
        this.engine = engine;
    }

    public final void setSuspended(boolean suspended) {
        this.suspended = suspended;
        if (suspended) {
            a(Boolean.FALSE);
        }
    }

    public final void a(Boolean resume) {
        if (engine.cancelled) {
            return;
        }
        boolean wasListening = engine.listening;
        engine.invalidateGeneration();
        engine.executor.execute(new RecognizerSetupTask(engine, resume && wasListening && !suspended, 0));
    }
}
