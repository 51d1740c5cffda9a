// Stand-in for the Flutter embedding's FlutterActivity: an Activity that makes the engine's
// messenger when created and hands it to the configureFlutterEngine hook.
package fa;

import android.app.Activity;
import android.os.Bundle;

public class d extends Activity {
    public final ga.j_2 messenger = new ga.j_2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureFlutterEngine(messenger);
    }

    public void configureFlutterEngine(ga.j_2 messenger) {
    }
}
