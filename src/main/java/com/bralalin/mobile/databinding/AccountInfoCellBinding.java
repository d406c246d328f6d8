/*
 * Holds the views of one inflated account information row, so callers reach them as fields instead
 * of by id lookups. A binding comes either from inflate, which builds the layout and then calls
 * bind, or from bind alone on a row view that already exists; both paths end in the constructor.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of one row of the account information list: its label and the badge of an unfinished business profile.
 */
public final class AccountInfoCellBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView label;
    public final TextView profileIncompleteCard;

    public AccountInfoCellBinding(LinearLayout rootView, TextView label, TextView profileIncompleteCard) {
        this.rootView = rootView;
        this.label = label;
        this.profileIncompleteCard = profileIncompleteCard;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the row gets no layout parameters from a container until
     * something adds it to one.
     */
    public static AccountInfoCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is needed whenever attachToParent is true, or addView fails.
     */
    public static AccountInfoCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.account_info_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountInfoCellBinding bind(View rootView) {
        return new AccountInfoCellBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.label),
                RequiredViews.find(rootView, R.id.profile_incomplete_card));
    }
}
