/*
 * Gives static access to four Android calls that only newer API levels provide. Two of them tie
 * notifications to the channel id that VoiceNotificationChannel.create registers, so they refer to
 * a real channel only after create has run on the device.
 */
package io.flutter.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import l7.VoiceNotificationChannel;

/** Forwarders to platform calls that exist only on newer API levels; callers gate on the level. */
public final class PlatformForwarders {
    /**
     * The two-argument builder appeared in API 26; notifications it builds post to the voice
     * channel.
     */
    public static Notification.Builder notificationBuilder(Context context) {
        return new Notification.Builder(context, VoiceNotificationChannel.CHANNEL_ID);
    }

    /**
     * Returns null when the channel has not been created yet.
     */
    public static NotificationChannel notificationChannel(NotificationManager manager) {
        return manager.getNotificationChannel(VoiceNotificationChannel.CHANNEL_ID);
    }

    /**
     * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching the receiver; the
     * constant exists from API 33.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * From API 26 the started service must call startForeground soon after starting, or the system
     * stops it.
     */
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
