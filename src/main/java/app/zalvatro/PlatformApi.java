/*
 * Static pass-throughs to platform APIs: WindowInsets builders filled one inset kind at a time,
 * offloaded AudioTrack playback, a trace counter and starting the voice foreground service. Each
 * method forwards its arguments and adds no state.
 */
package app.zalvatro;

public abstract class PlatformApi {
    public PlatformApi() {}

    public static void setStableInsets(android.view.WindowInsets.Builder builder, android.graphics.Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemWindowInsets(android.view.WindowInsets.Builder builder, android.graphics.Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setMandatorySystemGestureInsets(
            android.view.WindowInsets.Builder builder, android.graphics.Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    /**
     * Starts from empty insets; createWindowInsetsBuilderFrom copies an existing WindowInsets, so
     * only the changed kinds need setting.
     */
    public static android.view.WindowInsets.Builder createWindowInsetsBuilder() {
        return new android.view.WindowInsets.Builder();
    }

    /**
     * The offloaded flag is forwarded as given.
     */
    public static void setOffloadedPlayback(android.media.AudioTrack.Builder builder, boolean offloaded) {
        builder.setOffloadedPlayback(offloaded);
    }

    public static void setRenderWindowCounter(long value) {
        // Records value on the system trace counter named RenderWindow; each call replaces the
        // previous value.
        android.os.Trace.setCounter("RenderWindow", value);
    }

    public static android.view.WindowInsets.Builder createWindowInsetsBuilderFrom(android.view.WindowInsets insets) {
        return new android.view.WindowInsets.Builder(insets);
    }

    public static void setSystemGestureInsets(android.view.WindowInsets.Builder builder, android.graphics.Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setTappableElementInsets(android.view.WindowInsets.Builder builder, android.graphics.Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void startVoiceForeground(
            com.galdario.motards_gps.ZalvaTroForegroundService service, android.app.Notification n) {
        // startForeground needs a non-zero notification id. The microphone foreground-service
        // type is needed: without it the service cannot capture audio while in the
        // background.
        service.startForeground(7391, n, android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
    }
}
