// Stand-in for the camera pipeline's CameraId value class: b(value) is its text.
package y;

public final class o_2 {
    public static String b(String value) {
        return "CameraId-" + value;
    }
}
