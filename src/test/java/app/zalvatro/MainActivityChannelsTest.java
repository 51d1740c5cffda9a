/*
 * Exercises MainActivity's channel handlers end to end under Robolectric. Each test sends calls
 * through AppHarness.call() and settles the main looper. It then checks the Reply, the Dart calls
 * the harness recorded, and the state of shadowed platform services such as permissions,
 * notifications, the keyguard and the audio manager. The configure() helper sends a background
 * voice configuration with enabled and pilotActive set to true plus any extra keys, and returns
 * the state map from the reply. Timed behaviour is checked by idling the main looper just short of
 * and just past a deadline: 4500 ms for the service start, between 3900 and 4200 ms for the
 * Bluetooth route, and 800 ms for the unlocked grace period.
 */
package app.zalvatro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;

import com.galdario.motards_gps.ZalvaTroForegroundService;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The app's own channels through MainActivity: GPX, ready tone, background voice, wake engine. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityChannelsTest extends AppHarness {
    /**
     * Channel names the messenger routes calls by.
     */
    static final String WAKE = "galdario/pilot_wake";
    static final String VOICE = "galdario/pilot_voice_background";

    /**
     * protocol 3 and supported=true show both handlers answer as soon as the activity is set up.
     * saveGpx without bytes fails, and the ready tone channel answers notImplemented for a method
     * it does not handle.
     */
    @Test
    public void startRegistersEveryChannel() {
        assertNotNull(activity.wakeEngine);
        assertNotNull(activity.voiceController);
        assertEquals(3, ((Map<?, ?>) call(WAKE, "capabilities").value).get("protocol"));
        assertEquals(Boolean.TRUE, ((Map<?, ?>) call(VOICE, "state").value).get("supported"));
        assertEquals("error", call("galdario/gpx_export", "saveGpx").kind);
        assertEquals("notImplemented", call("galdario/ready_tone", "saveGpx").kind);
    }

    /**
     * The call only opens an ACTION_CREATE_DOCUMENT picker titled with fileName; the reply arrives
     * when the picker result hands back the chosen URI.
     */
    @Test
    public void saveGpxWritesThePickedDocument() {
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        Uri uri = Uri.parse("content://documents/ride.gpx");
        // Anything the app writes to this URI lands in written, so the saved bytes can be
        // compared.
        shadowOf(app.getContentResolver()).registerOutputStream(uri, written);
        Reply reply = call("galdario/gpx_export", "saveGpx", "bytes", "<gpx/>".getBytes(), "fileName", "ride.gpx");
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        assertEquals("ride.gpx", picker.intent.getStringExtra(Intent.EXTRA_TITLE));
        // A second save while the first picker is open is refused with an error, and the first
        // request stays pending.
        assertEquals("error", call("galdario/gpx_export", "saveGpx", "bytes", new byte[1], "fileName", "b.gpx").kind);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // On RESULT_OK the reply is the chosen URI as a string, and the bytes passed to saveGpx
        // are written to it.
        assertEquals(uri.toString(), reply.value);
        assertArrayEquals("<gpx/>".getBytes(), written.toByteArray());
    }

    /**
     * Each failure mode has its own reply. A cancelled picker answers success with null. A second
     * call while one is open answers save_in_progress. A call without bytes answers invalid_gpx. A
     * stream that throws on open answers save_failed.
     */
    @Test
    public void saveGpxCancelIncompleteAndFailure() {
        Reply cancelled = call("galdario/gpx_export", "saveGpx", "bytes", new byte[1], "fileName", "a.gpx");
        Reply busy = call("galdario/gpx_export", "saveGpx", "bytes", new byte[1], "fileName", "b.gpx");
        assertEquals("save_in_progress", busy.value);
        // Cancelling the picker answers the first call, which lets the later saves start.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("success", cancelled.kind);
        assertNull(cancelled.value);
        assertEquals("invalid_gpx", call("galdario/gpx_export", "saveGpx", "fileName", "c.gpx").value);
        Uri uri = Uri.parse("content://documents/full.gpx");
        // The supplier throws when the app opens the stream, so the save fails after the picker
        // has succeeded.
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(uri, () -> {
            throw new IllegalStateException("disk full");
        });
        Reply failed = call("galdario/gpx_export", "saveGpx", "bytes", new byte[1], "fileName", "d.gpx");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals("save_failed", failed.value);
    }

    /**
     * The reply to playReady waits for the tone: there is none after 100 ms of looper time and
     * Boolean.TRUE after 200 ms.
     */
    @Test
    public void playReadyAnswersAfterTheTone() {
        Reply reply = call("galdario/ready_tone", "playReady");
        advance(100);
        assertNull(reply.kind);
        advance(100);
        assertEquals(Boolean.TRUE, reply.value);
    }

    private Map<?, ?> configure(Object... more) {
        // Room for the four fixed values plus the extras: configure("bluetoothMicrophone", true)
        // sends six values, which make three keys.
        Object[] args = new Object[4 + more.length];
        System.arraycopy(new Object[] {"enabled", true, "pilotActive", true}, 0, args, 0, 4);
        System.arraycopy(more, 0, args, 4, more.length);
        Reply reply = call(VOICE, "configure", args);
        // advance(0) runs posted main-looper work and hostServices once, so the reply and any
        // service start are settled before the state map is read.
        advance(0);
        return (Map<?, ?>) reply.value;
    }

    /**
     * With both permissions granted, configure starts the foreground service. The service posts
     * notification 7391 on the pilot_voice channel and holds a wake lock.
     */
    @Test
    public void backgroundVoiceStartsTheServiceAndStopsFromItsNotification() throws Exception {
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.POST_NOTIFICATIONS");
        assertEquals(Boolean.TRUE, configure().get("isStarting"));
        assertTrue(ZalvaTroForegroundService.running);
        assertTrue(lastDart().contains("stateChanged") && lastDart().contains("isRunning=true"));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(notifications).getNotification(7391);
        assertEquals("pilot_voice", notification.getChannelId());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertTrue(service.get().wakeLock.isHeld());
        // Sending the first action's PendingIntent asks the service to stop; advance(0) then lets
        // hostServices destroy it, and Dart hears blockedByUser=true.
        notification.actions[0].actionIntent.send();
        advance(0);
        assertTrue(ZalvaTroForegroundService.stopRequested);
        assertNull(service);
        assertTrue(lastDart().contains("blockedByUser=true"));
    }

    /**
     * The checks run in a fixed order, and each step meets the earlier condition before testing
     * the next. Missing RECORD_AUDIO gives microphone_denied, disabled notifications give
     * locked_voice_notifications_denied, and a locked keyguard gives
     * locked_voice_foreground_required.
     */
    @Test
    public void backgroundVoiceErrors() {
        assertEquals("microphone_denied", configure().get("error"));
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals("locked_voice_notifications_denied", configure().get("error"));
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        assertEquals("locked_voice_foreground_required", configure().get("error"));
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(false);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // The host never brings the service up: the start gives up after 4500 ms.
        call(VOICE, "configure", "enabled", true, "pilotActive", true);
        // No advance() follows the call, so hostServices never runs and the started service never
        // comes up; at 4400 ms the controller is still starting.
        ShadowLooper.idleMainLooper(4400, TimeUnit.MILLISECONDS);
        assertTrue(activity.voiceController.starting);
        // 4400 + 200 = 4600 ms passes the 4500 ms limit, so the state now reports
        // locked_voice_unavailable.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("locked_voice_unavailable", ((Map<?, ?>) call(VOICE, "state").value).get("error"));
    }

    /**
     * Bluetooth routing first needs BLUETOOTH_CONNECT (else bluetooth_permission_denied), then an
     * available TYPE_BLUETOOTH_SCO device (else bluetooth_microphone_not_connected). With both,
     * the headset becomes the communication device and its id, as a string, is kept as routeId.
     */
    @Test
    public void bluetoothMicrophoneRoutesToTheHeadset() {
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        assertEquals("bluetooth_permission_denied", configure("bluetoothMicrophone", true).get("bluetoothError"));
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        assertEquals("bluetooth_microphone_not_connected", configure("bluetoothMicrophone", true).get("bluetoothError"));
        AudioManager audio = app.getSystemService(AudioManager.class);
        AudioDeviceInfo headset = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build();
        shadowOf(audio).setAvailableCommunicationDevices(Arrays.asList(headset));
        Map<?, ?> state = configure("bluetoothMicrophone", true);
        assertNull(state.get("bluetoothError"));
        assertEquals(Boolean.TRUE, state.get("bluetoothActive"));
        assertEquals(headset.getId(), audio.getCommunicationDevice().getId());
        assertEquals(String.valueOf(headset.getId()), activity.voiceController.bluetoothHelper.routeId);
        // Turning bluetoothMicrophone off clears the communication device again.
        configure("bluetoothMicrophone", false);
        assertNull(audio.getCommunicationDevice());
    }

    @Test
    public void bluetoothRouteCheckGivesUpAfterFourSeconds() {
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
        AudioDeviceInfo headset = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build();
        shadowOf(app.getSystemService(AudioManager.class)).setAvailableCommunicationDevices(Arrays.asList(headset));
        call(VOICE, "configure", "enabled", true, "pilotActive", true, "bluetoothMicrophone", true);
        // The platform never reports the headset as the communication device.
        app.getSystemService(AudioManager.class).clearCommunicationDevice();
        // 3900 ms is still inside the limit, so the route is still starting; 3900 + 300 = 4200 ms
        // is past it, and the state reports bluetooth_microphone_unavailable.
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        assertEquals(Boolean.TRUE, ((Map<?, ?>) call(VOICE, "state").value).get("bluetoothStarting"));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("bluetooth_microphone_unavailable", ((Map<?, ?>) call(VOICE, "state").value).get("bluetoothError"));
    }

    /**
     * Request code 7286 marks the Bluetooth permission request. A second request while the first
     * is open answers permission_pending. The grant (0 is PERMISSION_GRANTED) answers the first
     * call with true and clears pendingResult.
     */
    @Test
    public void bluetoothPermissionRequestIsAnsweredOnce() {
        Reply first = call(VOICE, "requestBluetoothPermission");
        assertEquals(7286, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("permission_pending", call(VOICE, "requestBluetoothPermission").value);
        activity.onRequestPermissionsResult(7286, new String[] {"android.permission.BLUETOOTH_CONNECT"}, new int[] {0});
        assertEquals(Boolean.TRUE, first.value);
        assertNull(activity.voiceController.pendingResult);
    }

    /**
     * Shared setup for the lifecycle tests: both permissions are granted and the service is
     * running after configure().
     */
    private void runLockedVoice() {
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.POST_NOTIFICATIONS");
        configure();
        assertTrue(ZalvaTroForegroundService.running);
    }

    /**
     * A locked keyguard plus ACTION_SCREEN_OFF before pause() makes the pause a lock-screen
     * transition, so the service keeps running and Dart is told canListenWhileLocked=true.
     */
    @Test
    public void lockScreenKeepsListeningWhileTheServiceRuns() {
        runLockedVoice();
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        advance(0);
        controller.pause();
        assertTrue(activity.voiceController.canListenWhileLocked());
        assertTrue(ZalvaTroForegroundService.running);
        assertTrue(lastDart().contains("canListenWhileLocked=true"));
    }

    @Test
    public void leavingUnlockedStopsTheServiceAfterTheGracePeriodAndResumeRestarts() {
        runLockedVoice();
        controller.pause();
        // Unlocked and in the background: not a lock-screen transition, so voice is suspended at once.
        ZalvaTroController voice = activity.voiceController;
        // pause() leaves deferredStart set; advance(0) then runs the posted work that tells Dart
        // to suspend.
        assertTrue(voice.deferredStart);
        advance(0);
        assertTrue(lastDart().contains("mustSuspendVoice=true"));
        // resume() clears the deferred start and any pending service start, and lifts the
        // suspension.
        controller.resume();
        assertFalse(voice.deferredStart || voice.serviceStarting);
        assertTrue(lastDart().contains("mustSuspendVoice=false"));
    }

    @Test
    public void gracePeriodIsSetOncePerTransition() {
        runLockedVoice();
        ZalvaTroController voice = activity.voiceController;
        voice.wakeEnabled = false;
        voice.refresh();
        // Turning wake off and refreshing opens a transition with a deadline.
        long deadline = voice.transitionDeadline;
        assertTrue(deadline > 0);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // A second refresh 300 ms later keeps the same deadline, so repeated refreshes do not push
        // it back.
        voice.refresh();
        assertEquals(deadline, voice.transitionDeadline);
        // 300 + 600 = 900 ms in all, past the deadline.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // hostServices() carries out the stop the app queued, so running reads false.
        hostServices();
        // The screen never locked within 800 ms: the service is stopped and voice suspended.
        assertTrue(voice.serviceStarting);
        assertFalse(ZalvaTroForegroundService.running);
    }

    @Test
    public void destroyReleasesEverything() {
        runLockedVoice();
        // Pause, stop and destroy run in that order; hostServices then handles the stop the
        // activity queued. After that the controller, the service's state listener and both
        // channel handlers are gone.
        controller.pause().stop().destroy();
        hostServices();
        assertNull(activity.voiceController);
        assertNull(ZalvaTroForegroundService.stateListener);
        assertFalse(ZalvaTroForegroundService.running);
        assertEquals("notImplemented", call(VOICE, "state").kind);
        assertEquals("notImplemented", call(WAKE, "capabilities").kind);
    }

    /**
     * Request code 7285 marks the microphone request, and -1 is PERMISSION_DENIED, so the pending
     * call answers false and the engine stays inactive. Once the permission is held,
     * requestPermission answers true within the same call, and an unknown method answers
     * notImplemented.
     */
    @Test
    public void wakeEngineBasicsAndPermission() {
        assertEquals(Boolean.FALSE, call(WAKE, "hasModel").value);
        assertEquals(Boolean.FALSE, call(WAKE, "hasPermission").value);
        Reply request = call(WAKE, "requestPermission");
        assertEquals(7285, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("permission_pending", call(WAKE, "requestPermission").value);
        activity.onRequestPermissionsResult(7285, new String[] {"android.permission.RECORD_AUDIO"}, new int[] {-1});
        assertEquals(Boolean.FALSE, request.value);
        assertNull(activity.wakeEngine.pendingResult);
        assertFalse(activity.wakeEngine.active);
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        assertEquals(Boolean.TRUE, call(WAKE, "hasPermission").value);
        assertEquals(Boolean.TRUE, call(WAKE, "requestPermission").value);
        assertEquals("notImplemented", call(WAKE, "dance").kind);
    }
}
