/*
 * Runs MainActivity as a line-driven console. main sets a system property and runs this class's
 * only test, which does nothing unless that property is set. run prints each call the app makes to
 * Dart, reads commands from standard input, passes each split line to handle, and then calls
 * settle. settle runs the looper and the service and prints host-side events: permission requests,
 * document pickers, and service starts and stops. toJava turns JSON call arguments into the maps,
 * lists and byte arrays a channel receives.
 */
package com.galdario.motards_gps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;

import app.zalvatro.AppHarness;
import app.zalvatro.VoskShadows;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The start command: MainActivity under Robolectric (the Android host here) with the Flutter
 * stand-in. Reads one line at a time from standard input (a channel call, or a host event; see the
 * README), delivers it, and prints every reply and every call the app makes to Dart. Speech comes
 * from the Vosk test doubles: "hear" queues what the recognizer hears.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConsole extends AppHarness {
    static final PrintStream out = System.out;
    /**
     * The last permission request and picker already printed. settle compares them by identity, so
     * each is printed once even though the shadow keeps returning the same object.
     */
    Object shownRequest;
    Object shownPicker;

    public static void main(String[] args) {
        // run checks this property and returns at once without it, so an ordinary test run of this
        // class does nothing. The exit code is 0 only when the test succeeded.
        System.setProperty("galdario.console", "true");
        System.exit(JUnitCore.runClasses(AppConsole.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        if (System.getProperty("galdario.console") == null) {
            return;
        }
        // The callback given with each outgoing call is never invoked, so no Dart-side reply ever
        // comes back to the app.
        activity.messenger.dart = (channel, method, arguments, callback) -> out.println("dart " + channel + " " + method + " " + JSONObject.wrap(arguments));
        out.println("ready");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // A "#" marks a comment only in the first column, because that check uses the untrimmed
        // line.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            try {
                // The line is split into at most four words, so the last keeps its spaces: "hear
                // final 0.9 turn left" gives w[3] = "turn left".
                handle(line.trim().split("\\s+", 4));
            } catch (Exception e) {
                // Any exception is printed and the loop goes on, including a missing word
                // (ArrayIndexOutOfBoundsException). settle still runs after it.
                out.println("failed " + e);
            }
            settle();
        }
        out.println("bye");
    }

    void handle(String[] w) throws Exception {
        switch (w[0]) {
            case "call":
                String method = w[2];
                // Only a JSON object is accepted as the fourth word. Each of the three callbacks
                // prints one reply line tagged with the method name.
                activity.messenger.send(w[1], method, w.length > 3 ? toJava(new JSONObject(w[3])) : null, new qa.q_2() {
                    public void success(Object result) {
                        out.println("reply " + method + " " + JSONObject.wrap(result));
                    }

                    public void error(String code, String message, Object details) {
                        out.println("reply " + method + " error " + code + (message == null ? "" : " " + message));
                    }

                    public void notImplemented() {
                        out.println("reply " + method + " notImplemented");
                    }
                });
                break;
            case "grant":
                shadowOf(app).grantPermissions(w[1]);
                break;
            case "deny":
                shadowOf(app).denyPermissions(w[1]);
                break;
            case "answer": // the permission dialog's answer: granted or denied
                // Without a recorded request this is null and the command fails. One result code
                // is sent for all requested permissions: 0 is PERMISSION_GRANTED and -1 is
                // PERMISSION_DENIED.
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                boolean granted = w[1].equals("granted");
                if (granted) {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                }
                Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {granted ? 0 : -1});
                // The who string uses the prefix Activity routes to onRequestPermissionsResult, so
                // the app receives the answer as from the real dialog.
                ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult", ClassParameter.from(String.class, "@android:requestPermissions:"),
                        ClassParameter.from(int.class, request.requestCode), ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, answer), ClassParameter.from(String.class, "answer"));
                break;
            case "picker": // the document picker's answer: a file path, or cancel
                // Started-for-result intents before the CREATE_DOCUMENT one are dropped. If none
                // is left, a null causes the command to fail.
                Intent picked = shadowOf(activity).getNextStartedActivityForResult().intent;
                while (!Intent.ACTION_CREATE_DOCUMENT.equals(picked.getAction())) {
                    picked = shadowOf(activity).getNextStartedActivityForResult().intent;
                }
                if (w[1].equals("cancel")) {
                    shadowOf(activity).receiveResult(picked, Activity.RESULT_CANCELED, null);
                    break;
                }
                Uri uri = Uri.parse("content://documents" + w[1]);
                shadowOf(app.getContentResolver()).registerOutputStreamSupplier(uri, () -> {
                    try {
                        return new FileOutputStream(w[1]);
                    } catch (java.io.IOException e) {
                        // The supplier cannot throw a checked exception, so an IOException is
                        // wrapped.
                        throw new IllegalStateException(e);
                    }
                });
                shadowOf(activity).receiveResult(picked, Activity.RESULT_OK, new Intent().setData(uri));
                break;
            case "pause":
                controller.pause();
                break;
            case "resume":
                controller.resume();
                break;
            case "leave":
                controller.userLeaving();
                break;
            case "destroy":
                // Pause and stop run before destroy to keep the lifecycle order.
                controller.pause().stop().destroy();
                break;
            case "screen": // on or off
                // The interactive state is set before the broadcast, so a receiver that queries
                // PowerManager sees the new state.
                shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(w[1].equals("on"));
                app.sendBroadcast(new Intent(w[1].equals("on") ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
                break;
            case "lock":
            case "unlock":
                shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(w[0].equals("lock"));
                // Lock sends SCREEN_OFF and unlock sends USER_PRESENT, matching the keyguard state
                // set just before.
                app.sendBroadcast(new Intent(w[0].equals("lock") ? Intent.ACTION_SCREEN_OFF : Intent.ACTION_USER_PRESENT));
                break;
            case "headset": // on or off: a Bluetooth SCO headset as an available communication device
                shadowOf(app.getSystemService(AudioManager.class)).setAvailableCommunicationDevices(w[1].equals("on")
                        ? Arrays.asList(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build()) : new ArrayList<>());
                break;
            case "notifications": // on or off
                shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(w[1].equals("on"));
                break;
            case "storage": // full or free
                // registerStats takes total, free and available blocks. "full" gives 0 of
                // 1,048,576 free; any other word leaves all blocks free.
                int blocks = w[1].equals("full") ? 0 : 1 << 20;
                ShadowStatFs.registerStats(app.getNoBackupFilesDir().getAbsolutePath() + "/voice_models", 1 << 20, blocks, blocks);
                break;
            case "notification-stop": // the user taps the notification's stop action
                // This fails if no notification with this id is posted.
                shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7391).actions[0].actionIntent.send();
                break;
            case "hear": // final|partial CONFIDENCE TEXT
                // Any word other than "final" means partial, and a missing text is heard as "".
                // For example, "hear partial 0.4" hears "" at 0.4.
                VoskShadows.hear(w[1].equals("final"), w.length > 3 ? w[3] : "", Double.parseDouble(w[2]));
                break;
            case "wait":
                advance(Long.parseLong(w[1]));
                break;
            default:
                // An unknown command prints a line but is not counted as a failure.
                out.println("unknown " + w[0]);
        }
    }

    /** The host's part between commands: runs the main looper and the service, shows dialogs. */
    void settle() throws InterruptedException {
        // Five rounds with 10 ms sleeps let work posted by one round, or by other threads, run in
        // a later round.
        for (int round = 0; round < 5; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            hostServices();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && request != shownRequest) {
                shownRequest = request;
                out.println("host permission-request " + request.requestCode + " " + String.join(",", request.requestedPermissions));
            }
            ShadowActivity.IntentForResult picker = shadowOf(activity).peekNextStartedActivityForResult();
            // peek leaves the picker queued, so the "picker" command can still take it. Only
            // CREATE_DOCUMENT pickers are shown.
            if (picker != null && picker != shownPicker && Intent.ACTION_CREATE_DOCUMENT.equals(picker.intent.getAction())) {
                shownPicker = picker;
                out.println("host picker " + picker.intent.getAction() + " " + picker.intent.getStringExtra(Intent.EXTRA_TITLE));
            }
            Thread.sleep(10);
        }
    }

    /** Every start and stop of the service is shown, whichever command let the host run it. */
    @Override
    protected void hostServices() {
        // A line is printed only when the service's presence changed across super.hostServices. A
        // start also reports whether its foreground notification is attached.
        boolean running = service != null;
        super.hostServices();
        if (running != (service != null)) {
            out.println("host service " + (running ? "stopped" : "started" + (shadowOf(service.get()).isLastForegroundNotificationAttached() ? " foreground" : "")));
        }
    }

    /** JSON to the values a Flutter codec delivers; a "bytes" string becomes its UTF-8 bytes. */
    static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = ((JSONObject) json).get(key);
                // Only a key named "bytes" holding a string is converted, at any depth.
                // {"bytes":"hi","n":[1,null]} gives a map whose bytes is {0x68,0x69} and whose n
                // is [1, null].
                map.put(key, key.equals("bytes") && value instanceof String ? ((String) value).getBytes("UTF-8") : toJava(value));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes null. Strings, numbers and booleans pass through unchanged.
        return json == JSONObject.NULL ? null : json;
    }
}
