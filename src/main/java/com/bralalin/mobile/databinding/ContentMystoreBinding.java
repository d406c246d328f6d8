/*
 * Declares the binding type for the my-store card layout, holding two image buttons, an action
 * button and title and subtitle TextViews. It has no variables, and its static inflate goes
 * through ViewDataBinding.inflateInternal with no binding component.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.R;

public abstract class ContentMystoreBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageButton firstImageButton;
    public final ImageButton secondImageButton;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The parameter order differs from the field order: first image button, title, second image
     * button, action button, subtitle. The subclass fills these from slots 6, 5, 3, 7 and 4.
     */
    public ContentMystoreBinding(DataBindingComponent component, View view,
            ImageButton firstImageButton, TextView titleView, ImageButton secondImageButton, Button actionButton,
            TextView subtitleView) {
        super(view, component, 0);
        this.actionButton = actionButton;
        this.firstImageButton = firstImageButton;
        this.secondImageButton = secondImageButton;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public static ContentMystoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the binding the library maps to this layout id, cast to this type; the view
        // joins parent only when attachToParent is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.content_mystore, parent, attachToParent, null);
    }
}
