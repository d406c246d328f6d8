/*
 * Gives the account information screen typed access to its incomplete-profile card and its row
 * list, looked up once when bound. inflate creates the layout and calls bind; bind can also be
 * used directly on a root that other code inflated.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the account information screen: the card that asks a business to finish its profile, and the list of account rows.
 */
public final class ActivityAccountInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView profileIncompleteCard;
    public final RecyclerView accountInfoRv;

    public ActivityAccountInfoBinding(LinearLayout rootView, TextView profileIncompleteCard, RecyclerView accountInfoRv) {
        this.rootView = rootView;
        this.profileIncompleteCard = profileIncompleteCard;
        this.accountInfoRv = accountInfoRv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAccountInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false and then calling addView keeps the returned root the
     * inflated view itself, not the parent, which is what bind needs; attachToParent true requires
     * a non-null parent.
     */
    public static ActivityAccountInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAccountInfoBinding bind(View rootView) {
        // The cast fails with ClassCastException unless the layout's root is a LinearLayout.
        return new ActivityAccountInfoBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.profile_incomplete_card),
                RequiredViews.find(rootView, R.id.account_info_rv));
    }
}
