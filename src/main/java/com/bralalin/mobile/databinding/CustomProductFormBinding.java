/*
 * Binds the custom_product_form layout: inflate builds it, and bind casts the root to
 * NestedScrollView, then finds the confirm button and the question list by id.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the custom product configurator: the list of questions and the button that confirms the
 * answers.
 */
public final class CustomProductFormBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final Button confirmQuestions;
    public final RecyclerView questions;

    public CustomProductFormBinding(NestedScrollView rootView, Button confirmQuestions, RecyclerView questions) {
        this.rootView = rootView;
        this.confirmQuestions = confirmQuestions;
        this.questions = questions;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static CustomProductFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so addView below controls attaching; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.custom_product_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomProductFormBinding bind(View rootView) {
        // The confirm button is found under the id checkout_delivery_details_button, not an id
        // named after the field, so a layout change must keep that id on the button.
        return new CustomProductFormBinding((NestedScrollView) rootView,
                RequiredViews.find(rootView, R.id.checkout_delivery_details_button),
                RequiredViews.find(rootView, R.id.questions));
    }
}
