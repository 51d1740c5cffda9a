package gb;

/** Answers a channel result on the thread it is posted to. Kind 3 answers a finished stop. */
public final class k_2 implements Runnable {
    public final pa.n_2 result;
    public final int kind;

    public k_2(pa.n_2 result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            result.success(null);
        } else if (kind == 1 || kind == 2) {
            // A recording prewarm (a_2 kind 6) is answered whether it worked (1) or not (2).
            result.success(null);
        }
    }
}
