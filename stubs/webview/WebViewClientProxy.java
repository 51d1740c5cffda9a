// Stand-in for the WebView plugin's WebViewClient proxy: its pigeon API, whose registrar holds messenger, instances and codec.
package webview;

public class WebViewClientProxy {
    public final Api api;

    public WebViewClientProxy(Api api) {
        this.api = api;
    }

    public static class Api {
        public final Registrar registrar;

        public Api(Registrar registrar) {
            this.registrar = registrar;
        }
    }

    public static class Registrar {
        public final Object messenger;
        public final Object instances;
        private final Object codec;

        public Registrar(Object messenger, Object instances, Object codec) {
            this.messenger = messenger;
            this.instances = instances;
            this.codec = codec;
        }

        public Object codec() {
            return codec;
        }
    }
}
