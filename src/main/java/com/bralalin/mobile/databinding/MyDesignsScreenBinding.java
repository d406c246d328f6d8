/*
 * Holds the two views of the saved designs page, a LinearLayout root and a RecyclerView list.
 * inflate inflates my_designs_screen and hands the root to bind, which casts it and looks up the
 * list by its id through RequiredViews.find.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the saved designs page: the list of designs. getRoot returns the LinearLayout, never the RecyclerView.
 */
public final class MyDesignsScreenBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView myDesignsListview;

    public MyDesignsScreenBinding(LinearLayout rootView, RecyclerView myDesignsListview) {
        this.rootView = rootView;
        this.myDesignsListview = myDesignsListview;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MyDesignsScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MyDesignsScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent only for layout parameters and attaches explicitly below; with
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.my_designs_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyDesignsScreenBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException.
        return new MyDesignsScreenBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.my_designs_listview));
    }
}
