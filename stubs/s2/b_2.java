// Stand-in for a media3 listener event identified by its code a: hands itself to a Consumer listener.
package s2;

import java.util.function.Consumer;

public class b_2 implements n2.j_2 {
    public final int a;

    public b_2(int code) {
        this.a = code;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void a(Object listener) {
        ((Consumer<Object>) listener).accept(this);
    }
}
