// Stand-in for MapLibre's MapSnapshotter: a its context, d the pending ready callback and e the
// error handler (both the app's request), a(...) builds the measured attribution view.
package org.maplibre.android.snapshotter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MapSnapshotter {
    public final Context a;
    public requests.SnapshotRequest d;
    public requests.SnapshotRequest e;

    public MapSnapshotter(Context context) {
        this.a = context;
    }

    /** createTextView: the attributions, short ("© " each) or long, at 10sp times scale, measured. */
    public TextView a(MapSnapshot snapshot, boolean shortText, float scale) {
        StringBuilder text = new StringBuilder();
        for (String attribution : snapshot.getAttributions()) {
            text.append(text.length() == 0 ? "" : " ").append(shortText ? "© " + attribution.replace("©", "").trim() : attribution);
        }
        TextView view = new TextView(a);
        view.setSingleLine(true);
        view.setTextSize(10 * scale);
        view.setText(text);
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}
