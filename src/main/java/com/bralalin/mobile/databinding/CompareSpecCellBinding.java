/*
 * Abstract base for a spec row that holds one CompareSpec. Its constructor passes the view, the
 * binding component and the local field count unchanged to ViewDataBinding.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.compare.model.CompareSpec;

public abstract class CompareSpecCellBinding extends ViewDataBinding {

    public CompareSpec spec;

    public CompareSpecCellBinding(View view, Object bindingComponent, int localFieldCount) {
        super(view, bindingComponent, localFieldCount);
    }
}
