// Stand-in for MapLibre's MapSnapshot: the rendered bitmap, its attributions, and whether logo and attribution are shown.
package org.maplibre.android.snapshotter;

import android.graphics.Bitmap;

public class MapSnapshot {
    private final Bitmap bitmap;
    private final String[] attributions;
    private final boolean showLogo;
    private final boolean showAttribution;

    public MapSnapshot(Bitmap bitmap, String[] attributions, boolean showLogo, boolean showAttribution) {
        this.bitmap = bitmap;
        this.attributions = attributions;
        this.showLogo = showLogo;
        this.showAttribution = showAttribution;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String[] getAttributions() {
        return attributions;
    }

    public boolean isShowLogo() {
        return showLogo;
    }

    public boolean isShowAttribution() {
        return showAttribution;
    }
}
