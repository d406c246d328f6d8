/*
 * Captures the bottom sheet's help image and label once at bind time, so callers reach them
 * without further lookups. Both inflate and bind end in the same constructor.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding for the product calculator bottom sheet: its help image and label; getRoot returns the
 * LinearLayout given to the constructor.
 */
public final class ProductCalculatorBottomSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView helpIconImageView;
    public final TextView buttonLabelTextView;

    public ProductCalculatorBottomSheetBinding(LinearLayout rootView,
                                               ImageView helpIconImageView,
                                               TextView buttonLabelTextView) {
        this.rootView = rootView;
        this.helpIconImageView = helpIconImageView;
        this.buttonLabelTextView = buttonLabelTextView;
    }


    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ProductCalculatorBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added to the parent only on request, so bind
        // always gets the layout root; when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.product_calculator_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProductCalculatorBottomSheetBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException. Each child is
        // looked up by its id through RequiredViews.find.
        return new ProductCalculatorBottomSheetBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.help_icon_image_view),
                RequiredViews.find(rootView, R.id.button_label_text_view));
    }
}
