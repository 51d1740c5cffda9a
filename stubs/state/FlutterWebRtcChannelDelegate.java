// Stand-in for the WebRTC plugin's channel delegate: its parent, which holds the plugin state.
package state;

public class FlutterWebRtcChannelDelegate {
    public final Parent parent;

    public FlutterWebRtcChannelDelegate(Parent parent) {
        this.parent = parent;
    }

    public static class Parent {
        public final Object state;

        public Parent(Object state) {
            this.state = state;
        }
    }
}
