/*
 * Binds the project creation form. bind() looks up each required child of the given root in a
 * fixed order and fails on the first one that is absent. Otherwise it hands all ten views and the
 * root to the constructor. The fields give callers typed access to the close button, the title,
 * the auth user list, the form container, the group input and the text inputs for name,
 * description, co-owner, budget and notes. getRoot returns the LinearLayout the binding was made
 * from.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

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

    /**
     * The parameter order differs from the field order, so callers must pass views in this
     * signature's order, as bind() does.
     */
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
    }

    public static ProjectCreateInnerBinding bind(View view) {
        // id always holds the id of the lookup in progress. When a lookup returns null, the
        // exception below names exactly that view.
        int id = R.id.project_form_close_button;
        // ViewBindings.findChildViewById searches the children of view and returns null when none
        // has the id. The cast throws if the view it finds is of another type.
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.project_form_close_button);
        if (closeButton != null) {
            id = R.id.project_form_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.project_form_title_text);
            if (titleText != null) {
                id = R.id.auth_users_rv;
                RecyclerView authUsersRv = (RecyclerView) ViewBindings.findChildViewById(view, R.id.auth_users_rv);
                if (authUsersRv != null) {
                    id = R.id.project_form_container;
                    LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, R.id.project_form_container);
                    if (container != null) {
                        id = R.id.project_list_budget;
                        TextInputLayout projectListBudget = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.project_list_budget);
                        if (projectListBudget != null) {
                            id = R.id.project_list_coowner;
                            TextInputLayout projectListCoowner = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.project_list_coowner);
                            if (projectListCoowner != null) {
                                id = R.id.project_list_description;
                                TextInputLayout projectListDescription = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.project_list_description);
                                if (projectListDescription != null) {
                                    id = R.id.project_list_group;
                                    // The group field is an AppCompatAutoCompleteTextView, held as
                                    // autoCompleteInput, not a TextInputLayout like its
                                    // neighbours.
                                    AppCompatAutoCompleteTextView autoCompleteInput = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.project_list_group);
                                    if (autoCompleteInput != null) {
                                        id = R.id.project_list_name;
                                        TextInputLayout projectListName = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.project_list_name);
                                        if (projectListName != null) {
                                            id = R.id.project_list_notes;
                                            TextInputLayout projectListNotes = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.project_list_notes);
                                            if (projectListNotes != null) {
                                                // This is reached only when all ten lookups succeed,
                                                // and the root itself must be a LinearLayout.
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
        // For example, if the close button and title are found but the auth user list is not, id
        // is R.id.auth_users_rv. The message then ends with that view's full resource name in the
        // package:type/entry form that getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
