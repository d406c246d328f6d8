/*
 * Abstract data binding base for a horizontal divider layout; it declares no variables and passes
 * its constructor arguments straight to ViewDataBinding.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DividerHorizontalBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public DividerHorizontalBinding(View view, Object obj, int i) {
        super(view, obj, i);
    }
}
