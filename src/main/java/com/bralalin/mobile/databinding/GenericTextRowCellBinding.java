package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GenericTextRowCellBinding extends ViewDataBinding {

    /**
     * Read by the Impl's executeBindings() and assigned through setVariable(96).
     */
    public CharSequence text;

    public GenericTextRowCellBinding(View view, Object component, int integer) {
        super(view, component, integer);
    }
}
