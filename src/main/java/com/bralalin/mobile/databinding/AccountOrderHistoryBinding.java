package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the account's order history: the list of orders and the text shown while it is empty.
 */
public final class AccountOrderHistoryBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerLayout recyclerLayout;
    public final TextView emptyView;

    public AccountOrderHistoryBinding(FrameLayout rootView, RecyclerLayout recyclerLayout, TextView emptyView) {
        this.rootView = rootView;
        this.recyclerLayout = recyclerLayout;
        this.emptyView = emptyView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static AccountOrderHistoryBinding bind(View rootView) {
        RecyclerView list = RequiredViews.find(rootView, R.id.orderList);
        return new AccountOrderHistoryBinding((FrameLayout) rootView, new RecyclerLayout(list),
                RequiredViews.find(rootView, R.id.emptyView));
    }

    /** The list of orders, under the two names the screen reads it by: one list, laid out and paged. */
    public static final class RecyclerLayout {
        public final RecyclerView firstRecyclerView;
        public final RecyclerView secondRecyclerView;

        RecyclerLayout(RecyclerView list) {
            this.firstRecyclerView = list;
            this.secondRecyclerView = list;
        }
    }
}
