// Stand-in for CameraX's result callback: the results, or the error that ended them.
package capture;

import java.util.List;

public interface ResultCallback {
    void onResults(List<?> results);

    void onError(Throwable error);
}
