package gb;

/**
 * Answers a channel result on the thread it is posted to: kind 3 a finished stop, kinds 1 and 2 a
 * recording prewarm (AnyThreadTask kind 6) whether it worked (1) or not (2).
 */
public final class SuccessReply implements Runnable {
    public final pa.n_2 result;
    public final int kind;

    public SuccessReply(pa.n_2 result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        result.success(null);
    }
}
