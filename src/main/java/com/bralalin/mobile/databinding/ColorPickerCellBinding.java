/*
 * Abstract holder for a colour picker cell's swatch image, container layout and name text. It has
 * no binding variables and passes a local field count of 0, so it tracks no observable values.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ColorPickerCellBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public final ImageView swatchImage;

    public final LinearLayout container;

    public final TextView nameText;



    public ColorPickerCellBinding(DataBindingComponent component, View view, ImageView swatchImage, LinearLayout container, TextView nameText) {
        super(view, component, 0);
        this.swatchImage = swatchImage;
        this.container = container;
        this.nameText = nameText;
    }
}
