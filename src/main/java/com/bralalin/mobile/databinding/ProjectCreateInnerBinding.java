package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for the create form. bind() succeeds only when all ten child views are present.
 */
public final class ProjectCreateInnerBinding implements ViewBinding {
    public final ImageButton closeButton;
    public final LinearLayout container;
    public final TextView titleText;
    public final AppCompatAutoCompleteTextView autoCompleteInput;
    public final TextInputLayout addressLayout;
    public final TextInputLayout cityLayout;
    public final TextInputLayout descriptionLayout;
    public final TextInputLayout nameLayout;
    public final RecyclerView itemList;
    public final TextInputLayout zipLayout;
    public final LinearLayout root;

    public ProjectCreateInnerBinding(LinearLayout root, ImageButton closeButton, TextView titleText, RecyclerView itemList, LinearLayout container, TextInputLayout nameLayout, TextInputLayout descriptionLayout, TextInputLayout addressLayout, AppCompatAutoCompleteTextView autoCompleteInput, TextInputLayout cityLayout, TextInputLayout zipLayout) {
        this.root = root;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.itemList = itemList;
        this.container = container;
        this.nameLayout = nameLayout;
        this.descriptionLayout = descriptionLayout;
        this.addressLayout = addressLayout;
        this.autoCompleteInput = autoCompleteInput;
        this.cityLayout = cityLayout;
        this.zipLayout = zipLayout;
    }

    /**
     * Looks up the children in a fixed order and stops at the first one that is absent. The given
     * view must itself be a LinearLayout, or the cast at the return throws ClassCastException.
     */
    public static ProjectCreateInnerBinding bind(View view) {
        // id always holds the id of the lookup in progress, so the exception names exactly the
        // view that was absent. Any new lookup must update id before it runs.
        int id = 2131427466;
        ImageButton closeButton = (ImageButton) ViewBindings.a(2131427466, view);
        if (closeButton != null) {
            id = 2131427543;
            TextView titleText = (TextView) ViewBindings.a(2131427543, view);
            if (titleText != null) {
                id = 2131427547;
                RecyclerView itemList = (RecyclerView) ViewBindings.a(2131427547, view);
                if (itemList != null) {
                    id = 2131427770;
                    LinearLayout container = (LinearLayout) ViewBindings.a(2131427770, view);
                    if (container != null) {
                        id = 2131428857;
                        TextInputLayout nameLayout = (TextInputLayout) ViewBindings.a(2131428857, view);
                        if (nameLayout != null) {
                            id = 2131428858;
                            TextInputLayout descriptionLayout = (TextInputLayout) ViewBindings.a(2131428858, view);
                            if (descriptionLayout != null) {
                                id = 2131428859;
                                TextInputLayout addressLayout = (TextInputLayout) ViewBindings.a(2131428859, view);
                                if (addressLayout != null) {
                                    id = 2131428860;
                                    AppCompatAutoCompleteTextView autoCompleteInput = (AppCompatAutoCompleteTextView) ViewBindings.a(2131428860, view);
                                    if (autoCompleteInput != null) {
                                        id = 2131428864;
                                        TextInputLayout cityLayout = (TextInputLayout) ViewBindings.a(2131428864, view);
                                        if (cityLayout != null) {
                                            id = 2131428865;
                                            TextInputLayout zipLayout = (TextInputLayout) ViewBindings.a(2131428865, view);
                                            if (zipLayout != null) {
                                                return new ProjectCreateInnerBinding((LinearLayout) view, closeButton, titleText, itemList, container, nameLayout, descriptionLayout, addressLayout, autoCompleteInput, cityLayout, zipLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Resources.getResourceName throws its own
        // NotFoundException if id is not a known resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
