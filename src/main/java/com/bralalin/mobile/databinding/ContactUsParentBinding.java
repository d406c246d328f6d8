/*
 * Wraps the contact_us_parent layout in typed fields. inflate creates the tree from the layout and
 * passes it to bind, which casts the root to ScrollView and looks up each child by id. The person
 * form is an included layout rather than a single widget, so bind builds a nested
 * PersonFormBinding over it and exposes that binding.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the contact-us form: the header with its links, the reason, the person form, the comments, the photo attachment button, the attached photos and the submit button.
 */
public final class ContactUsParentBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextView headerTextLinks;
    public final Spinner reasonSpinner;
    /**
     * Nested binding built by PersonFormBinding.bind over the view found with id person_form.
     */
    public final PersonFormBinding personForm;
    public final TextInputLayout contactComments;
    public final Button addAttachment;
    public final LinearLayout attachmentsLayout;
    public final Button submitButton;

    public ContactUsParentBinding(ScrollView rootView, TextView headerTextLinks, Spinner reasonSpinner, PersonFormBinding personForm, TextInputLayout contactComments, Button addAttachment, LinearLayout attachmentsLayout, Button submitButton) {
        this.rootView = rootView;
        this.headerTextLinks = headerTextLinks;
        this.reasonSpinner = reasonSpinner;
        this.personForm = personForm;
        this.contactComments = contactComments;
        this.addAttachment = addAttachment;
        this.attachmentsLayout = attachmentsLayout;
        this.submitButton = submitButton;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ContactUsParentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContactUsParentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, and parent, when given, only supplies layout params.
        // The addView below attaches it, which requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.contact_us_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContactUsParentBinding bind(View rootView) {
        // Arguments follow the constructor's order. Swapping two lookups of the same type, such as
        // the two buttons, would still compile but bind the wrong views.
        return new ContactUsParentBinding((ScrollView) rootView,
                RequiredViews.find(rootView, R.id.header_text_links),
                RequiredViews.find(rootView, R.id.reason_spinner),
                PersonFormBinding.bind(RequiredViews.find(rootView, R.id.person_form)),
                RequiredViews.find(rootView, R.id.contact_comments),
                RequiredViews.find(rootView, R.id.add_attachment),
                RequiredViews.find(rootView, R.id.attachments_layout),
                RequiredViews.find(rootView, R.id.submit_button));
    }
}
