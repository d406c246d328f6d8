/*
 * Gives the authorized purchaser form typed access to twenty-nine views: twenty-eight found under
 * the root plus the scrolling root itself. Unlike the bindings that use RequiredViews.find, bind
 * spells out each lookup with ViewBindings.findChildViewById and its own null check, so a layout
 * lacking any one id fails at bind time with a NullPointerException naming that id, before a
 * binding exists. inflate creates the layout and calls bind; the constructor only stores the views
 * and checks nothing.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalin.mobile.R;

/**
 * View binding of the add and edit authorized purchaser form: name, contact and ZIP fields, the cards, stores, tax exemption and online access choices, and the PIN.
 */
public final class ActivityAddPurchaserBinding implements ViewBinding {
    /**
     * Kept as the concrete ScrollView, while getRoot hands out only a plain View.
     */
    public final ScrollView rootView;
    public final TextView pageTitle;
    public final EditText firstNameText;
    /**
     * Each name has both its input layout and its edit text bound, while email, phone, ZIP and PIN
     * have only their layouts, so their text has to be reached from the layout rather than from a
     * field here.
     */
    public final TextInputLayout firstNameLayout;
    public final TextInputEditText firstNameEdit;
    public final TextInputLayout lastNameLayout;
    public final TextInputEditText lastNameEdit;
    public final TextInputLayout emailLayout;
    public final TextInputLayout phoneLayout;
    public final TextInputLayout zipCodeLayout;
    public final TextInputLayout pinLayout;
    public final TextView tenderInfoTitle;
    public final LinearLayout tenderTypeLinearLayout;
    /**
     * Several SwitchMaterial fields sit side by side; the constructor takes them by position, so
     * their order must match the call at the end of bind.
     */
    public final SwitchMaterial tenderSwitchAutoFill;
    public final SwitchMaterial authorizeCardsSwitch;
    public final TextInputLayout cardsLayout;
    public final Button cardsButton;
    public final TextView authorizedCardsBadge;
    public final ImageButton infoButton;
    public final SwitchMaterial allStoresSwitch;
    public final TextInputLayout storesLayout;
    /**
     * storesLayout and purchaserAuthorizedStores are both TextInputLayout fields bound from
     * different ids; swapping them in the constructor call compiles and wires each to the other's
     * view.
     */
    public final TextInputLayout purchaserAuthorizedStores;
    public final Button storesButton;
    public final Button findStoreButton;
    public final SwitchMaterial taxExemptSwitch;
    /**
     * The section and its switch are separate fields, so the section's visibility can change
     * without touching the switch state.
     */
    public final LinearLayout onlineAccessSection;
    public final SwitchMaterial onlineAccessSwitch;
    public final Button signButton;
    public final Button saveButton;

    /**
     * Stores the views exactly as given, with no null checks; a null or misplaced argument only
     * shows up when the field is used, so building a binding outside bind skips every check bind
     * makes.
     */
    public ActivityAddPurchaserBinding(ScrollView rootView, TextView pageTitle, EditText firstNameText, TextInputLayout firstNameLayout, TextInputEditText firstNameEdit, TextInputLayout lastNameLayout, TextInputEditText lastNameEdit, TextInputLayout emailLayout, TextInputLayout phoneLayout, TextInputLayout zipCodeLayout, TextInputLayout pinLayout, TextView tenderInfoTitle, LinearLayout tenderTypeLinearLayout, SwitchMaterial tenderSwitchAutoFill, SwitchMaterial authorizeCardsSwitch, TextInputLayout cardsLayout, Button cardsButton, TextView authorizedCardsBadge, ImageButton infoButton, SwitchMaterial allStoresSwitch, TextInputLayout storesLayout, TextInputLayout purchaserAuthorizedStores, Button storesButton, Button findStoreButton, SwitchMaterial taxExemptSwitch, LinearLayout onlineAccessSection, SwitchMaterial onlineAccessSwitch, Button signButton, Button saveButton) {
        this.rootView = rootView;
        this.pageTitle = pageTitle;
        this.firstNameText = firstNameText;
        this.firstNameLayout = firstNameLayout;
        this.firstNameEdit = firstNameEdit;
        this.lastNameLayout = lastNameLayout;
        this.lastNameEdit = lastNameEdit;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.zipCodeLayout = zipCodeLayout;
        this.pinLayout = pinLayout;
        this.tenderInfoTitle = tenderInfoTitle;
        this.tenderTypeLinearLayout = tenderTypeLinearLayout;
        this.tenderSwitchAutoFill = tenderSwitchAutoFill;
        this.authorizeCardsSwitch = authorizeCardsSwitch;
        this.cardsLayout = cardsLayout;
        this.cardsButton = cardsButton;
        this.authorizedCardsBadge = authorizedCardsBadge;
        this.infoButton = infoButton;
        this.allStoresSwitch = allStoresSwitch;
        this.storesLayout = storesLayout;
        this.purchaserAuthorizedStores = purchaserAuthorizedStores;
        this.storesButton = storesButton;
        this.findStoreButton = findStoreButton;
        this.taxExemptSwitch = taxExemptSwitch;
        this.onlineAccessSection = onlineAccessSection;
        this.onlineAccessSwitch = onlineAccessSwitch;
        this.signButton = signButton;
        this.saveButton = saveButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and never attaches; the root then lacks a container's layout
     * parameters until something adds it to one.
     */
    public static ActivityAddPurchaserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddPurchaserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater for layout parameters only; attaching is done by
        // addView, so the inflated root, not the parent, is what bind receives. With
        // attachToParent true a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_add_purchaser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddPurchaserBinding bind(View rootView) {
        // One id variable is reused by every lookup so each null branch can name the id that was
        // just tried.
        int id;
        id = R.id.pageTitle;
        // findChildViewById searches the views below rootView and returns null when none has this
        // id; the root itself is never a match.
        TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
        if (pageTitle == null) {
            // getResourceName turns the numeric id into its package:type/name form, so the message
            // names the view the layout lacks rather than a bare number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.addressTypeText;
        // The local's type must match the view in the layout; the generic result is cast to the
        // declared type on assignment, so a mismatch throws ClassCastException here rather than
        // later at use.
        EditText firstNameText = ViewBindings.findChildViewById(rootView, id);
        if (firstNameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The first name's layout and edit text are looked up by separate ids, so both must exist
        // in the layout for bind to succeed.
        id = R.id.firstNameLayout;
        TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
        if (firstNameLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.firstNameEdit;
        TextInputEditText firstNameEdit = ViewBindings.findChildViewById(rootView, id);
        if (firstNameEdit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.lastNameLayout;
        TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
        if (lastNameLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.lastNameEdit;
        TextInputEditText lastNameEdit = ViewBindings.findChildViewById(rootView, id);
        if (lastNameEdit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.emailLayout;
        TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
        if (emailLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.phoneLayout;
        TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
        if (phoneLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.zipCodeLayout;
        TextInputLayout zipCodeLayout = ViewBindings.findChildViewById(rootView, id);
        if (zipCodeLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The PIN layout is required like the others; a layout that leaves the PIN field out
        // cannot be bound by this class.
        id = R.id.pinLayout;
        TextInputLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
        if (pinLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Lookups run in the same order as the fields, so when several ids are missing the error
        // names the earliest one in this list and the later ones go unchecked.
        id = R.id.tenderInfoTitle;
        TextView tenderInfoTitle = ViewBindings.findChildViewById(rootView, id);
        if (tenderInfoTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tenderTypeLinearLayout;
        LinearLayout tenderTypeLinearLayout = ViewBindings.findChildViewById(rootView, id);
        if (tenderTypeLinearLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tenderSwitchAutoFill;
        SwitchMaterial tenderSwitchAutoFill = ViewBindings.findChildViewById(rootView, id);
        if (tenderSwitchAutoFill == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.authorizeCardsSwitch;
        SwitchMaterial authorizeCardsSwitch = ViewBindings.findChildViewById(rootView, id);
        if (authorizeCardsSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.cardsLayout;
        TextInputLayout cardsLayout = ViewBindings.findChildViewById(rootView, id);
        if (cardsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cards button and the info button are checked separately from the cards switch and
        // layout, so all four must be present in the layout.
        id = R.id.cardsButton;
        Button cardsButton = ViewBindings.findChildViewById(rootView, id);
        if (cardsButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The badge is bound like any other required view: a layout without it fails bind, even if
        // the badge is meant to stay hidden.
        id = R.id.authorizedCardsBadge;
        TextView authorizedCardsBadge = ViewBindings.findChildViewById(rootView, id);
        if (authorizedCardsBadge == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.infoButton;
        ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
        if (infoButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.allStoresSwitch;
        SwitchMaterial allStoresSwitch = ViewBindings.findChildViewById(rootView, id);
        if (allStoresSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.storesLayout;
        TextInputLayout storesLayout = ViewBindings.findChildViewById(rootView, id);
        if (storesLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.purchaserAuthorizedStores;
        TextInputLayout purchaserAuthorizedStores = ViewBindings.findChildViewById(rootView, id);
        if (purchaserAuthorizedStores == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.storesButton;
        Button storesButton = ViewBindings.findChildViewById(rootView, id);
        if (storesButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.findStoreButton;
        Button findStoreButton = ViewBindings.findChildViewById(rootView, id);
        if (findStoreButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.taxExemptSwitch;
        SwitchMaterial taxExemptSwitch = ViewBindings.findChildViewById(rootView, id);
        if (taxExemptSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The section is required too: hiding it has to be done through visibility in code, not by
        // leaving it out of the layout, or bind throws.
        id = R.id.onlineAccessSection;
        LinearLayout onlineAccessSection = ViewBindings.findChildViewById(rootView, id);
        if (onlineAccessSection == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.onlineAccessSwitch;
        SwitchMaterial onlineAccessSwitch = ViewBindings.findChildViewById(rootView, id);
        if (onlineAccessSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.signButton;
        Button signButton = ViewBindings.findChildViewById(rootView, id);
        if (signButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The last of the checks; after it, only the root cast in the constructor call can still
        // fail.
        id = R.id.saveButton;
        Button saveButton = ViewBindings.findChildViewById(rootView, id);
        if (saveButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only after all twenty-eight checks pass; the cast needs a ScrollView root, and
        // the argument list must keep the constructor's parameter order, since many neighbouring
        // parameters share a type.
        return new ActivityAddPurchaserBinding((ScrollView) rootView, pageTitle, firstNameText, firstNameLayout, firstNameEdit, lastNameLayout, lastNameEdit, emailLayout, phoneLayout, zipCodeLayout, pinLayout, tenderInfoTitle, tenderTypeLinearLayout, tenderSwitchAutoFill, authorizeCardsSwitch, cardsLayout, cardsButton, authorizedCardsBadge, infoButton, allStoresSwitch, storesLayout, purchaserAuthorizedStores, storesButton, findStoreButton, taxExemptSwitch, onlineAccessSection, onlineAccessSwitch, signButton, saveButton);
    }
}
