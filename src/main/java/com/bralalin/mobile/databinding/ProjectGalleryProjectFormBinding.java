/*
 * Binds the project_gallery_project_form layout, whose ScrollView root holds the whole form.
 * inflate builds the tree and calls bind, which looks up all twenty child views by id in one
 * expression and hands them to the constructor. The constructor only stores them in final fields.
 * Nothing here sets adapters, listeners or values, so each view starts as the layout defines it.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.R;

/**
 * View binding of the project gallery's project form: title, type, place, dates, materials, the five questions, photos and the buttons.
 */
public final class ProjectGalleryProjectFormBinding implements ViewBinding {
    /**
     * The ScrollView root, which getRoot returns with that same type.
     */
    public final ScrollView rootView;
    public final TextInputLayout projectTitle;
    public final Spinner typeSpinner;
    public final TextInputLayout otherTypeLayout;
    public final TextInputLayout city;
    public final Spinner countrySpinner;
    /**
     * Nothing in this class ties the state spinner to the country spinner.
     */
    public final Spinner stateSpinner;
    public final TextInputLayout startDate;
    public final TextInputLayout completionDate;
    public final TextInputLayout bralalinProducts;
    public final Button addPhotosButton;
    /**
     * Typed as the flexbox library's FlexboxLayout, so the view with this id in the layout must be
     * of that class.
     */
    public final FlexboxLayout materialsFlexbox;
    public final TextInputLayout tellUs;
    public final TextInputLayout projectInspiration;
    public final TextInputLayout projectHow;
    public final TextInputLayout projectBest;
    public final TextInputLayout projectUnique;
    /**
     * A plain LinearLayout, so views added to it stack along the orientation the layout gives it.
     */
    public final LinearLayout imageContainer;
    public final Button infoButton;
    public final Button submitButton;
    public final Button cancelButton;

    /**
     * Eleven TextInputLayouts, four Buttons and three Spinners share types, so bind's argument
     * order must match this parameter list exactly. A swap, for example of submit and cancel,
     * compiles but crosses the fields.
     */
    public ProjectGalleryProjectFormBinding(ScrollView rootView, TextInputLayout projectTitle, Spinner typeSpinner, TextInputLayout otherTypeLayout, TextInputLayout city, Spinner countrySpinner, Spinner stateSpinner, TextInputLayout startDate, TextInputLayout completionDate, TextInputLayout bralalinProducts, Button addPhotosButton, FlexboxLayout materialsFlexbox, TextInputLayout tellUs, TextInputLayout projectInspiration, TextInputLayout projectHow, TextInputLayout projectBest, TextInputLayout projectUnique, LinearLayout imageContainer, Button infoButton, Button submitButton, Button cancelButton) {
        this.rootView = rootView;
        this.projectTitle = projectTitle;
        this.typeSpinner = typeSpinner;
        this.otherTypeLayout = otherTypeLayout;
        this.city = city;
        this.countrySpinner = countrySpinner;
        this.stateSpinner = stateSpinner;
        this.startDate = startDate;
        this.completionDate = completionDate;
        this.bralalinProducts = bralalinProducts;
        this.addPhotosButton = addPhotosButton;
        this.materialsFlexbox = materialsFlexbox;
        this.tellUs = tellUs;
        this.projectInspiration = projectInspiration;
        this.projectHow = projectHow;
        this.projectBest = projectBest;
        this.projectUnique = projectUnique;
        this.imageContainer = imageContainer;
        this.infoButton = infoButton;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ProjectGalleryProjectFormBinding inflate(LayoutInflater inflater) {
        // A null parent with false means no container layout parameters and no attachment.
        return inflate(inflater, null, false);
    }

    public static ProjectGalleryProjectFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A parent given here only supplies the root's layout parameters. The addView below needs
        // it non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.project_gallery_project_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProjectGalleryProjectFormBinding bind(View rootView) {
        // Arguments are evaluated left to right, so the lookups follow the form from project_title
        // to cancel_button. The root must be a ScrollView, or the cast throws ClassCastException.
        return new ProjectGalleryProjectFormBinding((ScrollView) rootView,
                RequiredViews.find(rootView, R.id.project_title),
                RequiredViews.find(rootView, R.id.type_spinner),
                RequiredViews.find(rootView, R.id.other_type_layout),
                RequiredViews.find(rootView, R.id.city),
                RequiredViews.find(rootView, R.id.country_spinner),
                RequiredViews.find(rootView, R.id.state_spinner),
                RequiredViews.find(rootView, R.id.start_date),
                RequiredViews.find(rootView, R.id.completion_date),
                RequiredViews.find(rootView, R.id.bralalin_products),
                RequiredViews.find(rootView, R.id.add_photos_button),
                RequiredViews.find(rootView, R.id.materials_flexbox),
                RequiredViews.find(rootView, R.id.tell_us),
                RequiredViews.find(rootView, R.id.project_inspiration),
                RequiredViews.find(rootView, R.id.project_how),
                RequiredViews.find(rootView, R.id.project_best),
                RequiredViews.find(rootView, R.id.project_unique),
                RequiredViews.find(rootView, R.id.image_container),
                RequiredViews.find(rootView, R.id.info_button),
                RequiredViews.find(rootView, R.id.submit_button),
                RequiredViews.find(rootView, R.id.cancel_button));
    }
}
