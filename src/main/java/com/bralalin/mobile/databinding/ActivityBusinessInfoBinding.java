/*
 * Gives typed access to the activity_business_info layout, which nests an address form with its
 * own binding. inflate builds the tree detached and passes the root to bind. bind finds each
 * required view, wraps the nested form with AddressFormBinding.bind, and hands everything to the
 * constructor with the root cast to ScrollView.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the business profile: the address form with the business name, the business category, its
 * subcategories and the "other" description, and the save button.
 */
public final class ActivityBusinessInfoBinding implements ViewBinding {
    public final ScrollView rootView;
    /**
     * Bound from the view with id business_address_form; the address inputs are reached through
     * this binding's fields.
     */
    public final AddressFormBinding addressForm;
    public final TextInputLayout businessCategoryEt;
    public final Button saveButton;
    public final TextInputLayout businessSubcategoryEt;
    public final TextInputLayout otherEt;

    /**
     * saveButton sits between the category and subcategory parameters, so bind must pass its
     * arguments in exactly this order.
     */
    public ActivityBusinessInfoBinding(ScrollView rootView, AddressFormBinding addressForm, TextInputLayout businessCategoryEt, Button saveButton, TextInputLayout businessSubcategoryEt, TextInputLayout otherEt) {
        this.rootView = rootView;
        this.addressForm = addressForm;
        this.businessCategoryEt = businessCategoryEt;
        this.saveButton = saveButton;
        this.businessSubcategoryEt = businessSubcategoryEt;
        this.otherEt = otherEt;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityBusinessInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBusinessInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The attach flag is false so that the layout root is returned for bind; parent still
        // supplies layout params when given.
        View root = inflater.inflate(R.layout.activity_business_info, parent, false);
        // A null parent with attachToParent true makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBusinessInfoBinding bind(View rootView) {
        // Java evaluates arguments left to right, so the nested form is found and bound before the
        // other views are looked up, and a fault in it surfaces first.
        return new ActivityBusinessInfoBinding((ScrollView) rootView,
                AddressFormBinding.bind(RequiredViews.find(rootView, R.id.business_address_form)),
                RequiredViews.find(rootView, R.id.business_category_et),
                RequiredViews.find(rootView, R.id.save_button),
                RequiredViews.find(rootView, R.id.business_subcategory_et),
                RequiredViews.find(rootView, R.id.other_et));
    }
}
