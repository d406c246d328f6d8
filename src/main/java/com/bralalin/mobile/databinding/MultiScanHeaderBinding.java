package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a LinearLayout holding two text views, and getRoot() returns the LinearLayout.
 */
public final class MultiScanHeaderBinding implements ViewBinding {

    public final LinearLayout root;

    public final TextView firstText;

    public final TextView secondText;

    public MultiScanHeaderBinding(LinearLayout rootView, TextView firstText, TextView secondText) {
        this.root = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
