package app.zalvatro;

/** A command window that Dart did not begin in time after commandReady. */
public final class CommandNotActivatedException extends Exception {
    public CommandNotActivatedException(String message) {
        super(message);
    }
}
