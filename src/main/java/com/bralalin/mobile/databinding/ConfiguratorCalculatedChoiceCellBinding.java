package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Plain view binding with no variables. It only hands back its root LinearLayout.
 */
public final class ConfiguratorCalculatedChoiceCellBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public ConfiguratorCalculatedChoiceCellBinding(
            LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
