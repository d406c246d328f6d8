// Stand-in for Google Maps v1 (com.google.android.maps), which no registry serves. The map renderer is not
// rebuilt: this overlay keeps its markers (filled by populate) and draws nothing; taps reach onTap(int) only
// when a caller makes them.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * An overlay of markers that the subclass hands out through size() and createItem(int).
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final Drawable defaultMarker;
    private final List<Item> items = new ArrayList<Item>();

    public ItemizedOverlay(Drawable defaultMarker) {
        this.defaultMarker = defaultMarker;
    }

    /**
     * Sets the marker's bounds so that the middle of its bottom edge lies on the point.
     */
    protected static Drawable boundCenterBottom(Drawable marker) {
        int width = marker.getIntrinsicWidth();
        int height = marker.getIntrinsicHeight();
        marker.setBounds(-width / 2, -height, width - width / 2, 0);
        return marker;
    }

    /**
     * Reads every item from the subclass; call it once the subclass's data is in place.
     */
    protected final void populate() {
        items.clear();
        for (int i = 0; i < size(); i++) {
            items.add(createItem(i));
        }
    }

    protected abstract Item createItem(int index);

    public abstract int size();

    /**
     * Called when the marker at the index is tapped; true consumes the tap.
     */
    protected boolean onTap(int index) {
        return false;
    }
}
