// Stand-in for the WebView plugin's WebViewClient proxy: a is its pigeon API.
package eb;

public class d1_2 {
    public final n_2 a;

    public d1_2(n_2 api) {
        this.a = api;
    }
}
