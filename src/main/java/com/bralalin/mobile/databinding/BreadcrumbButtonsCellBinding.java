package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.search.model.Category;

public abstract class BreadcrumbButtonsCellBinding extends ViewDataBinding {
    /**
     * Assign through setVariable() with variable id 9. A direct write marks nothing dirty.
     */
    public Category category;

    public BreadcrumbButtonsCellBinding(View root, Object bindingComponent, int localFieldCount
    ) {
        super(root, bindingComponent, localFieldCount);
    }
}
