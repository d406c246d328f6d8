/*
 * Plain view binding for the FAQ sheet layout: inflate builds the view tree, bind finds the
 * faq_items container, and the result exposes both views as fields with no data binding or dirty
 * tracking.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding for the FAQ sheet: the layout its question and answer rows are added to. getRoot returns the outer LinearLayout.
 */
public final class ProductFaqSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout faqItems;

    public ProductFaqSheetBinding(LinearLayout rootView, LinearLayout faqItems) {
        this.rootView = rootView;
        this.faqItems = faqItems;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProductFaqSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProductFaqSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the root by hand afterwards, so parent still
        // supplies layout params while attachment happens only when asked for.
        View root = inflater.inflate(R.layout.product_faq_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProductFaqSheetBinding bind(View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ProductFaqSheetBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.faq_items));
    }
}
