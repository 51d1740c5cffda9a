// Stand-in for FlutterFire's background executor: G hands a message intent to the Dart isolate (here: keeps it) and counts down the latch.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class FlutterFirebaseMessagingBackgroundExecutor {
    public final List<Intent> delivered = new CopyOnWriteArrayList<>();

    public void G(Intent intent, CountDownLatch latch) {
        delivered.add(intent);
        if (latch != null) {
            latch.countDown();
        }
    }
}
