/*
 * Abstract data binding for the search bar design. It exposes the search input and its container,
 * plus a focusable flag that the concrete class applies to the input. Both inflate overloads and
 * bind go through DataBindingUtil with the search_design layout, so the library picks the binding
 * class.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SearchDesignBinding extends ViewDataBinding {
    public static final int defaultFlag = 0; public final EditText searchInput;
    public final LinearLayout container;
    /**
     * Controls focus, touch focus and cursor together. Set it through setSearchEnabled so the change
     * flag is raised.
     */
    public boolean focusable;
    public SearchDesignBinding(DataBindingComponent bindingComponent, View root, EditText searchInput, LinearLayout container) {
        super(root, bindingComponent, defaultFlag); this.searchInput = searchInput;
        this.container = container;
    }

    /**
     * In SearchDesignBindingImpl this stores the value, raises change flag 0x1 and requests a
     * rebind.
     */
    public abstract void setSearchEnabled(boolean Focusable);

    public static SearchDesignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.search_design, parent, attachToParent);
    }

    /**
     * Inflates without a parent, so the root gets no parent layout parameters and is not attached
     * anywhere.
     */
    public static SearchDesignBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.search_design, null, false);
    }

    /**
     * The view must already be inflated from search_design.
     */
    public static SearchDesignBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.search_design);
    }
}
