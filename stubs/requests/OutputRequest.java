// Stand-in for CameraX's surface request.
package requests;

public class OutputRequest {
}
