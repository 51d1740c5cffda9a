// Stand-in for Firebase Messaging's preferences lookup: a gives the messaging SharedPreferences of a context.
package m7;

import android.content.Context;
import android.content.SharedPreferences;

public final class h0_2 {
    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
