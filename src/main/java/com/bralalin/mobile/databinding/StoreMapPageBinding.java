/*
 * Inflates store_map_page and keeps only its SVGMapView, which getRoot also returns in place of
 * the inflated root.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.svgmapview.SVGMapView;

/**
 * View binding of store_map_page: one floor plan.
 */
public final class StoreMapPageBinding implements ViewBinding {
    public final SVGMapView mapView;

    private StoreMapPageBinding(SVGMapView mapView) {
        this.mapView = mapView;
    }

    public static StoreMapPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns the parent instead of the new page.
        // The following lookup then searches the parent's whole tree for the mapView id.
        View root = inflater.inflate(R.layout.store_map_page, parent, attachToParent);
        return new StoreMapPageBinding((SVGMapView) root.findViewById(R.id.mapView));
    }

    @Override
    public View getRoot() {
        return mapView;
    }
}
