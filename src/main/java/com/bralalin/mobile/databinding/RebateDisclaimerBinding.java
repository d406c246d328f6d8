/*
 * Base binding for a disclaimer layout, holding the HTML string that the implementing class
 * renders into a text view.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RebateDisclaimerBinding extends ViewDataBinding {
    public String htmlText;

    public RebateDisclaimerBinding(View _root, Object _bindingComponent, int _localFieldCount) {
        super(_root, _bindingComponent, _localFieldCount);
    }
}
