/*
 * Abstract data binding base for a layout that pairs a TabLayout with a ViewPager2 and binds no
 * variables. bind wraps a view of R.layout.titled_view_pager that is already inflated, through
 * DataBindingUtil. LOCAL_FIELD_COUNT of 0 matches the zero passed to the base constructor, so no
 * observable fields are tracked.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.bralalin.mobile.R;

public abstract class TitledViewPagerBinding extends ViewDataBinding {
    public static TitledViewPagerBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.titled_view_pager);
    }

    public static final int LOCAL_FIELD_COUNT;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public TitledViewPagerBinding(DataBindingComponent _bindingComponent, View _root
        , TabLayout tabLayout
        , ViewPager2 viewPager
    ) {
        super(_root, _bindingComponent, 0);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
