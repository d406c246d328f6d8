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
    public final TextInputLayout projectListDescription;
    public final TextInputLayout projectListName;
    public final TextInputLayout projectListCoowner;
    public final TextInputLayout projectListBudget;
    public final RecyclerView authUsersRv;
    public final TextInputLayout projectListNotes;
    public final LinearLayout root;

    /** The same views under the names that CreateMyListActivity reads. */
    public final ImageButton b;
    public final RecyclerView d;
    public final TextInputLayout f;
    public final TextInputLayout g;
    public final TextInputLayout h;
    public final AppCompatAutoCompleteTextView i;
    public final TextInputLayout j;
    public final TextInputLayout k;

    public ProjectCreateInnerBinding(LinearLayout root, ImageButton closeButton, TextView titleText, RecyclerView authUsersRv, LinearLayout container, TextInputLayout projectListBudget, TextInputLayout projectListCoowner, TextInputLayout projectListDescription, AppCompatAutoCompleteTextView autoCompleteInput, TextInputLayout projectListName, TextInputLayout projectListNotes) {
        this.root = root;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.authUsersRv = authUsersRv;
        this.container = container;
        this.projectListBudget = projectListBudget;
        this.projectListCoowner = projectListCoowner;
        this.projectListDescription = projectListDescription;
        this.autoCompleteInput = autoCompleteInput;
        this.projectListName = projectListName;
        this.projectListNotes = projectListNotes;
        this.b = closeButton;
        this.d = authUsersRv;
        this.f = projectListBudget;
        this.g = projectListCoowner;
        this.h = projectListDescription;
        this.i = autoCompleteInput;
        this.j = projectListName;
        this.k = projectListNotes;
    }

    /**
     * Looks up the children in a fixed order and stops at the first one that is absent. The given
     * view must itself be a LinearLayout, or the cast at the return throws ClassCastException.
     */
    public static ProjectCreateInnerBinding bind(View view) {
        // id always holds the id of the lookup in progress, so the exception names exactly the
        // view that was absent. Any new lookup must update id before it runs.
        int id = 2131427466;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, 2131427466);
        if (closeButton != null) {
            id = 2131427543;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131427543);
            if (titleText != null) {
                id = 2131427547;
                RecyclerView authUsersRv = (RecyclerView) ViewBindings.findChildViewById(view, 2131427547);
                if (authUsersRv != null) {
                    id = 2131427770;
                    LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131427770);
                    if (container != null) {
                        id = 2131428857;
                        TextInputLayout projectListBudget = (TextInputLayout) ViewBindings.findChildViewById(view, 2131428857);
                        if (projectListBudget != null) {
                            id = 2131428858;
                            TextInputLayout projectListCoowner = (TextInputLayout) ViewBindings.findChildViewById(view, 2131428858);
                            if (projectListCoowner != null) {
                                id = 2131428859;
                                TextInputLayout projectListDescription = (TextInputLayout) ViewBindings.findChildViewById(view, 2131428859);
                                if (projectListDescription != null) {
                                    id = 2131428860;
                                    AppCompatAutoCompleteTextView autoCompleteInput = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(view, 2131428860);
                                    if (autoCompleteInput != null) {
                                        id = 2131428864;
                                        TextInputLayout projectListName = (TextInputLayout) ViewBindings.findChildViewById(view, 2131428864);
                                        if (projectListName != null) {
                                            id = 2131428865;
                                            TextInputLayout projectListNotes = (TextInputLayout) ViewBindings.findChildViewById(view, 2131428865);
                                            if (projectListNotes != null) {
                                                return new ProjectCreateInnerBinding((LinearLayout) view, closeButton, titleText, authUsersRv, container, projectListBudget, projectListCoowner, projectListDescription, autoCompleteInput, projectListName, projectListNotes);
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
