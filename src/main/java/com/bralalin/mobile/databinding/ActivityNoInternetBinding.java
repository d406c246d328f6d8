package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityNoInternetBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public ActivityNoInternetBinding(LinearLayout rootView, Button tryAgain) {
        this.rootLayout = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
