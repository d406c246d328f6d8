/*
 * Declares the project list screen binding: an add list button, a coordinator, a swipe refresh
 * layout, an included titled pager binding and a MyListViewModel variable. bind() wraps an
 * existing view through DataBindingUtil for project_list_screen.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bralalin.mobile.mylists.features.manage.MyListViewModel;

import com.bralalin.mobile.R;

public abstract class ProjectListScreenBinding extends ViewDataBinding {
    public static ProjectListScreenBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.project_list_screen);
    }

    public static final int LAYOUT_FLAGS = 0;
    public final Button addListButton;
    public final CoordinatorLayout listCoordinator;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * This is the binding of an included layout, held as a nested binding rather than a single
     * view.
     */
    public final TitledViewPagerBinding titledPager;
    public MyListViewModel viewModel;

    public abstract void setViewModel(MyListViewModel viewModel);

    public ProjectListScreenBinding(DataBindingComponent dataBindingComponent, View view, Button addListButton, CoordinatorLayout listCoordinator, SwipeRefreshLayout refreshLayout, TitledViewPagerBinding titledPager) {
        // Reserves two local field slots for observable objects.
        super(view, dataBindingComponent, 2);
        this.addListButton = addListButton;
        this.listCoordinator = listCoordinator;
        this.refreshLayout = refreshLayout;
        this.titledPager = titledPager;
    }
}
