/*
 * Pre-draw hook that fits the map overlay to the screen before a frame draws, but only while the
 * overlay reports that it is not yet fitted.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.bralalin.mobile.view.svgmapview.core.componet.MapOverlay;

public final class MapOverlayPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final MapOverlay overlay;

    @Override
    public final boolean onPreDraw() {
        if (!this.overlay.getFitted()) {
            this.overlay.fitToScreen();
        }
        // Returns true so the pending draw goes ahead. The listener stays registered, so getFitted
        // is checked before every frame.
        return true;
    }

    public MapOverlayPreDrawListener(MapOverlay overlay) {
        this.overlay = overlay;
    }
}
