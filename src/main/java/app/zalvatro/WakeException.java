package app.zalvatro;

/** A wake-engine failure whose message is the error code answered to Dart. */
public final class WakeException extends Exception {
    public WakeException(String code) {
        super(code);
    }
}
