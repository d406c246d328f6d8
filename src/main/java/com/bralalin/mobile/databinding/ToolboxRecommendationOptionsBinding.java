package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding rooted at a LinearLayout, and getRoot returns that layout.
 */
public final class ToolboxRecommendationOptionsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ToolboxRecommendationOptionsBinding(LinearLayout rootView,
            ListView optionsList) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
