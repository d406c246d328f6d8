/*
 * Declares the two views of an availability subtitle cell and its two bound variables, highlighted
 * and subtitle. A subclass turns these into a text color and an icon visibility. inflate() passes
 * the layout id to DataBindingUtil, which builds the concrete binding.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.products.model.AvailabilitySubtitle;

public abstract class AvailabilitySubtitleCellBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView iconView;
    public final TextView subtitleText;
    /**
     * Stored by setHighlighted(); chooses between the text_dark and text_secondary_dark text
     * colors.
     */
    public boolean highlighted;
    /**
     * Stored by setSubtitle(). Null is accepted and makes the icon INVISIBLE.
     */
    public AvailabilitySubtitle subtitle;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Unlike the other bindings in this package, this constructor takes the binding component
     * last.
     */
    public AvailabilitySubtitleCellBinding(final View root, final ImageView iconView, final TextView subtitleText,
            final DataBindingComponent bindingComponent) {
        super(root, bindingComponent, 0);
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }

    public abstract void setHighlighted(boolean p0);

    public abstract void setSubtitle(AvailabilitySubtitle p0);

    public static AvailabilitySubtitleCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.availability_subtitle_cell, parent, attachToParent);
    }
}
