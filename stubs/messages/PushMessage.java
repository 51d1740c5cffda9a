// Stand-in for Firebase's RemoteMessage: its data bundle and notification, parcelled with its bundle.
package messages;

import android.os.Bundle;
import android.os.Parcel;

public class PushMessage {
    public final Bundle data;
    private final Object notification;

    public PushMessage(Bundle data, Object notification) {
        this.data = data;
        this.notification = notification;
    }

    public Object notification() {
        return notification;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(data);
    }
}
