// Stand-in for the messaging plugin's background service: d(context, intent, high) enqueues a message for processing.
package io.flutter.plugins.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FlutterFirebaseMessagingBackgroundService {
    /** Each enqueued message: the intent and whether it came with high priority. */
    public static final List<Object[]> enqueued = new CopyOnWriteArrayList<>();
    /** The background executor that runs the Dart message handler. */
    public static FlutterFirebaseMessagingBackgroundExecutor o0 = new FlutterFirebaseMessagingBackgroundExecutor();

    public static void d(Context context, Intent intent, boolean highPriority) {
        enqueued.add(new Object[] {intent, highPriority});
    }
}
