package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the search header. The back button, input and container are fixed views, and no
 * bindable variables are declared.
 */
public abstract class SearchHeaderBinding extends ViewDataBinding {
    public static final int defaultFlag = 0; public final ImageButton backButton;
    public final EditText searchInput;
    public final LinearLayout container;
    public SearchHeaderBinding(DataBindingComponent bindingComponent, View root, ImageButton backButton, EditText searchInput, LinearLayout container) {
        super(root, bindingComponent, defaultFlag); this.backButton = backButton;
        this.searchInput = searchInput;
        this.container = container;
    }

}
