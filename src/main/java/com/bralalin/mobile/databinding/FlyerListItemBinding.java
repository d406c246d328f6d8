/*
 * Wraps one flyer_list_item view. inflate creates it and hands it to the private constructor,
 * which looks up the thumbnail and the two texts with findViewById. That makes inflate the only
 * way to get an instance.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of flyer_list_item: one flyer's thumbnail, name and dates.
 */
public final class FlyerListItemBinding implements ViewBinding {
    private final View rootView;

    public final ImageView thumbnailImageView;

    public final TextView titleTextView;

    public final TextView descriptionTextView;

    /**
     * findViewById returns null for an id not in the layout, so a field can be null here without
     * any error at construction.
     */
    private FlyerListItemBinding(View rootView) {
        this.rootView = rootView;
        thumbnailImageView = rootView.findViewById(R.id.thumbnailImageView);
        titleTextView = rootView.findViewById(R.id.titleTextView);
        descriptionTextView = rootView.findViewById(R.id.descriptionTextView);
    }

    public static FlyerListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.flyer_list_item, parent, false);
        if (attachToParent) parent.addView(root);
        return new FlyerListItemBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
