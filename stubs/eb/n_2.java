// Stand-in for the WebView plugin's pigeon API of WebViewClient: a is its registrar.
package eb;

public class n_2 {
    public final app.task.WebViewRegistrar a;

    public n_2(app.task.WebViewRegistrar registrar) {
        this.a = registrar;
    }
}
