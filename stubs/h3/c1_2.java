// Stand-in for the camera pipeline's zero-shutter-lag image writer (only tested for presence).
package h3;

public class c1_2 {
}
