package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GenericTextRowCellBinding extends ViewDataBinding {

    /**
     * Read by the Impl's e() and assigned through u(96).
     */
    public CharSequence text;

    public GenericTextRowCellBinding(View view, Object component, int integer) {
        super(view, component, integer);
    }
}
