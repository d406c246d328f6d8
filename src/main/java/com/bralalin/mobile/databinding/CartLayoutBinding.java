/*
 * Abstract binding for the cart screen layout. It holds the fourteen views and one included
 * binding that callers reach directly, plus the CartViewModel variable. inflate() and bind() go
 * through DataBindingUtil with R.layout.cart_layout, which returns an implementation such as
 * CartLayoutBindingImpl; that subclass supplies setViewModel() and all update logic.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.bralalin.mobile.R;
import com.bralalin.mobile.cart.CartViewModel;

public abstract class CartLayoutBinding extends ViewDataBinding {
    public static final int UNSET_INDEX = 0;
    public final MaterialCardView card1;
    public final MaterialCardView card2;
    public final Button checkoutButton;
    public final TextView groupedLinesLabel;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView headerTitle;
    public final RecyclerView recyclerCreated;
    public final RecyclerView recyclerGrouped;
    public final SavedForLaterHeaderBinding headerComponent;
    public final RecyclerView savedForLaterRecyclerView;
    public final Button saveForLaterButton;
    public final FlexboxLayout secondaryComponent;
    public final NestedScrollView scrollView;
    public final TextView recyclerCreatedLabel;
    public final TextView headerText;
    /**
     * Read by executeBindings() in the implementation. Assign it through setViewModel() so the
     * dirty bit and the rebind request follow, because a direct field write schedules nothing.
     */
    public CartViewModel viewModel;

    /**
     * Arguments are positional and several share a type (four TextViews, three RecyclerViews, two
     * Buttons, two cards), so the order in which the implementation passes them decides which view
     * lands in which field.
     */
    public CartLayoutBinding(DataBindingComponent dataBindingComponent, View view, MaterialCardView materialCardView, MaterialCardView materialCardView2, TextView textView, Button button, TextView textView2, TextView textView3, NestedScrollView nestedScrollView, TextView textView4, RecyclerView recyclerView, RecyclerView recyclerView2, SavedForLaterHeaderBinding savedForLaterHeaderBinding, RecyclerView recyclerView3, Button button2, FlexboxLayout flexboxLayout, SwipeRefreshLayout swipeRefreshLayout) {
        // The 2 matches the two local field ids, 0 and 1, that onFieldChange() in the implementation handles.
        super(view, dataBindingComponent, 2);
        this.card1 = materialCardView;
        this.card2 = materialCardView2;
        this.headerTitle = textView;
        this.checkoutButton = button;
        this.groupedLinesLabel = textView2;
        this.recyclerCreatedLabel = textView3;
        this.scrollView = nestedScrollView;
        this.headerText = textView4;
        this.recyclerCreated = recyclerView;
        this.recyclerGrouped = recyclerView2;
        this.headerComponent = savedForLaterHeaderBinding;
        this.savedForLaterRecyclerView = recyclerView3;
        this.saveForLaterButton = button2;
        this.secondaryComponent = flexboxLayout;
        this.swipeRefresh = swipeRefreshLayout;
    }

    /**
     * The implementation sets dirty bit 8 here, which makes the next executeBindings() pass recompute every
     * cart-driven view.
     */
    public abstract void setViewModel(CartViewModel cartViewModel);

    /**
     * attachToRoot is passed straight to DataBindingUtil; with false, root only supplies layout
     * params and the caller adds the view itself.
     */
    public static CartLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.cart_layout, root, attachToRoot);
    }

    /**
     * The view must be the root of an inflated cart_layout, because DataBindingUtil picks the
     * binding class by that layout id.
     */
    public static CartLayoutBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.cart_layout);
    }
}
