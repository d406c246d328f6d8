/*
 * Abstract base for a product compare screen with a scroll view, two buttons and a
 * CompareViewModel. A subclass supplies the binding logic, and bind() attaches an existing view
 * through DataBindingUtil with the compare_layout layout id.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.R;
import com.bralalin.mobile.search.features.compare.CompareViewModel;

public abstract class CompareLayoutBinding extends ViewDataBinding {


    public static final int defaultIndex = 0;

    /**
     * Set through setViewModel, which the subclass implements.
     */
    public CompareViewModel viewModel;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final NestedScrollView scrollView;


    public CompareLayoutBinding(DataBindingComponent component, View view, NestedScrollView scrollView, Button primaryButton, Button secondaryButton) {
        // A local field count of 1 leaves one observable slot, which the subclass uses for the
        // view model's products LiveData.
        super(view, component, 1);
        this.scrollView = scrollView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setViewModel(CompareViewModel viewModel);

    /** Binds the product compare screen's view (layout compare_layout). */
    public static CompareLayoutBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.compare_layout);
    }
}
