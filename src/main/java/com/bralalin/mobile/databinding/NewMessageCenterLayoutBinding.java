/*
 * Binds new_message_center_layout, whose FrameLayout root holds a swipe-to-refresh list and a
 * separate view for an empty inbox. inflate builds the tree and calls bind, and bind finds the
 * five children by id and fixes them in final fields. Because both the list's container and the
 * empty-inbox view are held, a caller can reach either one directly without another lookup.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the message center: the refreshable list of messages, and the view shown for an empty inbox with its links to shop and to the weekly ads.
 */
public final class NewMessageCenterLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView messagesRv;
    public final LinearLayout emptyInboxView;
    public final Button searchButton;
    public final Button weeklyAdsButton;

    /**
     * The two buttons share a type, so bind must pass search_button before weekly_ads_button to
     * keep each field on its own view.
     */
    public NewMessageCenterLayoutBinding(FrameLayout rootView, SwipeRefreshLayout swipeRefreshLayout, RecyclerView messagesRv, LinearLayout emptyInboxView, Button searchButton, Button weeklyAdsButton) {
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.messagesRv = messagesRv;
        this.emptyInboxView = emptyInboxView;
        this.searchButton = searchButton;
        this.weeklyAdsButton = weeklyAdsButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static NewMessageCenterLayoutBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so no layout parameters come from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static NewMessageCenterLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_message_center_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewMessageCenterLayoutBinding bind(View rootView) {
        // Casts the root to FrameLayout, and any other root type raises ClassCastException.
        return new NewMessageCenterLayoutBinding((FrameLayout) rootView,
                RequiredViews.find(rootView, R.id.swipe_refresh_layout),
                RequiredViews.find(rootView, R.id.messages_rv),
                RequiredViews.find(rootView, R.id.empty_inbox_view),
                RequiredViews.find(rootView, R.id.search_button),
                RequiredViews.find(rootView, R.id.weekly_ads_button));
    }
}
