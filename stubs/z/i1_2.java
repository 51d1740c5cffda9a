// Stand-in for the camera pipeline's CameraRequest: the base of the requests sent to the camera manager.
package z;

public abstract class i1_2 {
}
