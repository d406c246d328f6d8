package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.preferencecenter.model.SubscriptionGroup;

public abstract class SubscriptionGroupHeaderBinding extends ViewDataBinding {
    /**
     * Assigned once in the static block and always 0.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Written by the implementation's setter, and read by its executeBindings() on the next pass.
     */
    public SubscriptionGroup subscriptionGroup;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setSubscriptionGroup(SubscriptionGroup subscriptionGroup);

    public SubscriptionGroupHeaderBinding(View root, Object obj, int i) {
        super(root, obj, i);
    }
}
