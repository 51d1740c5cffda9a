// Stand-in for the messaging plugin's broadcast receiver: a is its map of received messages.
package io.flutter.plugins.firebase.messaging;

import java.util.HashMap;

public class FlutterFirebaseMessagingReceiver {
    public static final HashMap<String, Object> a = new HashMap<>();
}
