package io.flutter.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import l7.dd_2;

/** Forwarders to platform calls that exist only on newer API levels; callers gate on the level. */
public final class v_2 {
    public static Notification.Builder c(Context context) {
        return new Notification.Builder(context, dd_2.CHANNEL_ID);
    }

    public static NotificationChannel e(NotificationManager manager) {
        return manager.getNotificationChannel(dd_2.CHANNEL_ID);
    }

    public static void q(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void r(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
