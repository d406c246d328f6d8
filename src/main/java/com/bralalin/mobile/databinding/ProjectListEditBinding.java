package com.bralalin.mobile.databinding;

import android.widget.Button;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the screen that edits a list: the list form and the save button. The screen's
 * initializer (unnamed.EditMyListSupplier, case 0) inflates and builds it.
 */
public final class ProjectListEditBinding implements ViewBinding {
    public final ScrollView rootView;
    public final ProjectCreateInnerBinding projectForm;
    public final Button saveButton;

    public ProjectListEditBinding(ScrollView rootView, ProjectCreateInnerBinding projectForm, Button saveButton) {
        this.rootView = rootView;
        this.projectForm = projectForm;
        this.saveButton = saveButton;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
