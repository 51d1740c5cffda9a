/*
 * Registers the voice service's notification channel on API 26 and above, where channels exist; on
 * older levels create does nothing.
 */
package l7;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** The notification channel of the locked-screen voice service. */
public final class VoiceNotificationChannel {
    public static final String CHANNEL_ID = "pilot_voice";

    public static void create(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists does not make a second one, so create can
            // run again; low importance shows notifications without sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Commandes vocales", NotificationManager.IMPORTANCE_LOW));
        }
    }
}
