// Stand-in for FirebaseMessaging: j0 its installations API, n fetches a token again through the
// fetcher it was given.
package b0;

import java.util.function.Supplier;

public class p_2 {
    public final Object j0;
    public final Supplier<u7.j_2> tokenFetcher;

    public p_2(Object installations, Supplier<u7.j_2> tokenFetcher) {
        this.j0 = installations;
        this.tokenFetcher = tokenFetcher;
    }

    public u7.j_2 n() {
        return tokenFetcher.get();
    }
}
