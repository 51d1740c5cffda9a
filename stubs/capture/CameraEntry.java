// Stand-in for CameraX's camera info entry: its identifier and its camera-state data.
package capture;

import androidx.lifecycle.LiveData;

public class CameraEntry {
    private final String identifier;
    private final LiveData stateData;

    public CameraEntry(String identifier, LiveData stateData) {
        this.identifier = identifier;
        this.stateData = stateData;
    }

    public String identifier() {
        return identifier;
    }

    public LiveData stateData() {
        return stateData;
    }
}
