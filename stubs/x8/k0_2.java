// Stand-in for Firebase Messaging's WakeLockHolder: b completes the wakeful intent, handing it to the listener a.
package x8;

import android.content.Intent;

import java.util.function.Consumer;

public final class k0_2 {
    public static volatile Consumer<Intent> a;

    public static void b(Intent intent) {
        Consumer<Intent> listener = a;
        if (listener != null) listener.accept(intent);
    }
}
