package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the screen that edits a list: the list form and the save button.
 */
public final class ProjectListEditBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button saveButton;
    public final ProjectCreateInnerBinding projectForm;

    public ProjectListEditBinding(LinearLayout rootView, Button saveButton, ProjectCreateInnerBinding projectForm) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.projectForm = projectForm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProjectListEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProjectListEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.project_list_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProjectListEditBinding bind(View rootView) {
        return new ProjectListEditBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.save_button),
                ProjectCreateInnerBinding.bind(RequiredViews.find(rootView, R.id.project_form)));
    }
}
