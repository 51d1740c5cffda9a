// Stand-in for media3 Util: a the device name, k constrainValue (clamps to min..max).
package n2;

public final class f0_2 {
    public static final String a = android.os.Build.DEVICE;

    public static long k(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
