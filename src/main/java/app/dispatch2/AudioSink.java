package app.dispatch2;

/** The audio sink: h its capabilities receiver (a q.c0_2), re-run when the output route changes. */
public final class AudioSink {
    public Object h;
}
