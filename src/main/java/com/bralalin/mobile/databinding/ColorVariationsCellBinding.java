/*
 * Abstract holder for a colour image and the SelectVariation it shows. It passes a local field
 * count of 0, so no observable values are tracked.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.search.model.SelectVariation;

public abstract class ColorVariationsCellBinding extends ViewDataBinding {

    public SelectVariation variation;

    public final ImageView colorImage;


    public ColorVariationsCellBinding(DataBindingComponent component, View view, ImageView colorImage) {
        super(view, component, 0);
        this.colorImage = colorImage;
    }
}
