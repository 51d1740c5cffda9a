// Stand-in for Flutter's MethodCall (io.flutter.plugin.common): a method name and its arguments.
package qa;

import java.util.Map;

import org.json.JSONObject;

public final class o_2 {
    public final String a;
    public final Object b;

    public o_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    /** The named argument, from a map or a JSON object; null when absent. */
    public final Object a(String key) {
        if (b == null) {
            return null;
        }
        if (b instanceof Map) {
            return ((Map<?, ?>) b).get(key);
        }
        if (b instanceof JSONObject) {
            return ((JSONObject) b).opt(key);
        }
        throw new ClassCastException();
    }
}
