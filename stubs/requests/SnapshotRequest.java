// Stand-in for the map plugin's pending snapshot request: the map controller that holds it as its
// active snapshot, and the channel result it answers.
package requests;

public class SnapshotRequest {
    public final z5.j_2 controller;
    public final qa.q_2 result;

    public SnapshotRequest(z5.j_2 controller, qa.q_2 result) {
        this.controller = controller;
        this.result = result;
    }
}
