/*
 * Inflates the business-category layout without a parent and checks that its category list and
 * save button exist. Only then does it wrap them together with the LinearLayout root.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bralalin.mobile.R;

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
        View inflate = layoutInflater.inflate(R.layout.activity_business_category, null, false);
        // id always holds the view being looked up, so the exception names the first missing one;
        // for example, with the list present but the button absent, it names save_button.
        int id = R.id.categories_lv;
        ListView listView = ViewBindings.findChildViewById(inflate, R.id.categories_lv);
        if (listView != null) {
            id = R.id.save_button;
            Button button = ViewBindings.findChildViewById(inflate, R.id.save_button);
            if (button != null) {
                return new ActivityBusinessCategoryBinding((LinearLayout) inflate, listView, button);
            }
        }
        // Reached when either lookup returns null, so a binding is never built with a null list or
        // button.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
