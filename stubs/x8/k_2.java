// Stand-in for the push-messaging plugin's intent command: a handles one intent.
package x8;

import android.content.Intent;

public interface k_2 {
    void a(Intent intent);
}
