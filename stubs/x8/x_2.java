// Stand-in for Firebase Messaging's notification-delegate helper: b makes Play services the delegate, c clears it.
package x8;

import android.app.NotificationManager;

public final class x_2 {
    public static void b(NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void c(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }
}
