/*
 * Abstract data binding for the search toolbar header, exposing its back button, title view and
 * root container. inflate and bind both go through DataBindingUtil for the search_header_toolbar
 * layout, so the library picks the concrete class.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.R;

public abstract class SearchHeaderToolbarBinding extends ViewDataBinding {
    public static final int defaultFlag = 0; public final ImageButton backButton;
    public final TextView titleView;
    public final LinearLayout container;
    /**
     * Stores the three views as given; this class binds no variables of its own.
     */
    public SearchHeaderToolbarBinding(DataBindingComponent bindingComponent, View root, ImageButton backButton, TextView titleView, LinearLayout container) {
        super(root, bindingComponent, defaultFlag); this.backButton = backButton;
        this.titleView = titleView;
        this.container = container;
    }

    public static SearchHeaderToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the root is added to parent, and the parent also supplies
        // layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.search_header_toolbar, parent, attachToParent);
    }

    public static SearchHeaderToolbarBinding bind(View view) {
        // The view must already be inflated from search_header_toolbar.
        return DataBindingUtil.bind(view, R.layout.search_header_toolbar);
    }
}
