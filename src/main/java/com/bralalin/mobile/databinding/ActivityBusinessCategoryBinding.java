package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBusinessCategoryBinding implements ViewBinding {
    public final ListView categoriesLv;
    public final Button saveButton;
    public final LinearLayout rootLayout;

    public ActivityBusinessCategoryBinding(LinearLayout rootView, ListView categoryList, Button continueButton) {
        this.rootLayout = rootView;
        this.categoriesLv = categoryList;
        this.saveButton = continueButton;
    }

    public static ActivityBusinessCategoryBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131623983, null, false);
        int id = 2131427682;
        ListView listView = ViewBindings.findChildViewById(inflate, 2131427682);
        if (listView != null) {
            id = 2131428995;
            Button button = ViewBindings.findChildViewById(inflate, 2131428995);
            if (button != null) {
                return new ActivityBusinessCategoryBinding((LinearLayout) inflate, listView, button);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
