package app.dispatch2;

/** The audio output's owner: i the listeners that hear its stream events (data request, end). */
public final class AudioOutput {
    public final n2.ListenerSet i = new n2.ListenerSet();
}
