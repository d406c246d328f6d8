/*
 * Binds the project_gallery_contact_form layout, whose ScrollView root contains a nested person
 * form and a submit button. bind finds the nested form's view by id and wraps it in its own
 * PersonFormBinding. The form's fields are therefore reached through the person field, not
 * directly from this binding.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the project gallery's contact form: the person form (e-mail and address) and the button
 * that goes on to the project form.
 */
public final class ProjectGalleryContactFormBinding implements ViewBinding {
    public final ScrollView rootView;
    /**
     * Holds a nested binding rather than a view. Its root is the view with id person in this
     * layout.
     */
    public final PersonFormBinding person;
    public final Button submitProject;

    public ProjectGalleryContactFormBinding(ScrollView rootView, PersonFormBinding person, Button submitProject) {
        this.rootView = rootView;
        this.person = person;
        this.submitProject = submitProject;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ProjectGalleryContactFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProjectGalleryContactFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.project_gallery_contact_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProjectGalleryContactFormBinding bind(View rootView) {
        // Under Java's left-to-right argument order, the nested bind runs and receives the person
        // view as its root before submit_project is looked up. The outer cast needs a ScrollView
        // root.
        return new ProjectGalleryContactFormBinding((ScrollView) rootView,
                PersonFormBinding.bind(RequiredViews.find(rootView, R.id.person)),
                RequiredViews.find(rootView, R.id.submit_project));
    }
}
