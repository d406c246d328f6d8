/*
 * Abstract binding base for a search availability cell. It holds one text value and passes the
 * view, component and field count straight to ViewDataBinding.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchAvailabilityCellBinding extends ViewDataBinding {
    public String text;

    public SearchAvailabilityCellBinding(View view, Object obj, int i) {
        super(view, obj, i);
    }
}
