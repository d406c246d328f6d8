/*
 * Holds typed references to the views of the list-creation layout, so callers reach them without
 * repeated lookups. Both inflate overloads end in bind. bind resolves each child by id through
 * RequiredViews.find and throws a NullPointerException naming the first id it cannot find. The
 * nested form is bound by passing the view found under project_form to
 * ProjectCreateInnerBinding.bind, which keeps its own fields.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the screen that creates a list: the list form, and the buttons that cancel and create it.
 */
public final class ProjectListCreateBinding implements ViewBinding {
    /**
     * bind casts the given root to this type, so a root of another class fails with
     * ClassCastException before any binding is built.
     */
    public final LinearLayout rootView;
    public final LinearLayout buttonRow;
    public final Button projectListCreateCancel;
    public final Button projectListCreateDone;
    public final ProjectCreateInnerBinding projectForm;

    public ProjectListCreateBinding(LinearLayout rootView, LinearLayout buttonRow, Button projectListCreateCancel,
            Button projectListCreateDone, ProjectCreateInnerBinding projectForm) {
        this.rootView = rootView;
        this.buttonRow = buttonRow;
        this.projectListCreateCancel = projectListCreateCancel;
        this.projectListCreateDone = projectListCreateDone;
        this.projectForm = projectForm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProjectListCreateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProjectListCreateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater takes layout parameters
        // from it without adding the view. The view is attached explicitly afterwards, and bind
        // sees the same tree either way. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.project_list_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProjectListCreateBinding bind(View rootView) {
        return new ProjectListCreateBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.project_list_create_buttons),
                RequiredViews.find(rootView, R.id.project_list_create_cancel),
                RequiredViews.find(rootView, R.id.project_list_create_done),
                ProjectCreateInnerBinding.bind(RequiredViews.find(rootView, R.id.project_form)));
    }
}
