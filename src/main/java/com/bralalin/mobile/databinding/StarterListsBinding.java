package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;

import java.util.List;

/**
 * Base of the starter lists screen's binding: the category spinner and the list of starter lists, both bound
 * from the categories variable.
 */
public abstract class StarterListsBinding extends ViewDataBinding {
    public final Spinner categorySpinner;
    public final RecyclerView starterListview;
    public List mCategories;

    public static StarterListsBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.starter_lists);
    }

    public StarterListsBinding(DataBindingComponent bindingComponent, View root, Spinner categorySpinner, RecyclerView starterListview) {
        super(root, bindingComponent, 0);
        this.categorySpinner = categorySpinner;
        this.starterListview = starterListview;
    }

    public abstract void setCategories(List categories);
}
