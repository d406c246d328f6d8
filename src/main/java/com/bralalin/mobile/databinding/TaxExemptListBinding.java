/*
 * Binds tax_exempt_list, a LinearLayout with a manage button and a RecyclerView list. The inflate
 * overloads inflate the layout detached and pass it to bind. bind checks each child separately, so
 * a failure names the exact missing id.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalin.mobile.R;

/**
 * View binding of the tax-exempt certificates list and its manage button.
 */
public final class TaxExemptListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button manage;
    public final RecyclerView list;

    public TaxExemptListBinding(LinearLayout rootView, Button manage, RecyclerView list) {
        this.rootView = rootView;
        this.manage = manage;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TaxExemptListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TaxExemptListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tax_exempt_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TaxExemptListBinding bind(View rootView) {
        // id is reassigned before each lookup so that one variable feeds both the search and the
        // error message.
        int id;
        id = R.id.manage;
        Button manage = ViewBindings.findChildViewById(rootView, id);
        // This is checked before list is looked up, so if both views are absent the exception
        // names manage.
        if (manage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.list;
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new TaxExemptListBinding((LinearLayout) rootView, manage, list);
    }
}
