/*
 * Gives typed access to every widget of the gift_registry_create_edit form. inflate builds the
 * scrollable form from the layout and optionally attaches it, and bind casts the root to
 * ScrollView and resolves thirteen child views by id in constructor order. The text inputs are
 * TextInputLayout wrappers, so entered text is read from each layout's edit text, not from the
 * field itself. The fields are final and set once, so a second bind creates a new object instead
 * of refreshing this one.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

import com.bralalin.mobile.R;

/**
 * View binding of the form that creates or edits a gift registry: the event type, name, date and city, the
 * registrant and spouse names, the state, shipping address and privacy choices, gift cards, and the submit button.
 */
public final class GiftRegistryCreateEditBinding implements ViewBinding {
    public final ScrollView rootView;
    public final LinearLayout giftRegistryForm;
    public final Spinner giftRegistryEventTypeSpinner;
    public final TextInputLayout giftRegistryRegistrantFullNameEditText;
    public final TextInputLayout giftRegistrySpouseFullNameEditText;
    public final TextInputLayout giftRegistryEventNameEditText;
    /**
     * Though named as a text view, this is a TextInputLayout like the other inputs; the calendar
     * button below is a separate view.
     */
    public final TextInputLayout giftRegistryDateOfEventTextView;
    public final Button giftRegistryCalendarButton;
    public final TextInputLayout giftRegistryEventCityEditText;
    public final Spinner giftRegistryStateSpinner;
    public final Spinner giftRegistryAddressSpinner;
    public final Spinner giftRegistryPrivacySpinner;
    public final CheckBox giftRegistryGiftCardsCheckBox;
    public final Button giftRegistrySubmitButton;

    /**
     * Takes the fourteen views in the same order as the field declarations; bind is its usual
     * caller.
     */
    public GiftRegistryCreateEditBinding(ScrollView rootView, LinearLayout giftRegistryForm, Spinner giftRegistryEventTypeSpinner, TextInputLayout giftRegistryRegistrantFullNameEditText, TextInputLayout giftRegistrySpouseFullNameEditText, TextInputLayout giftRegistryEventNameEditText, TextInputLayout giftRegistryDateOfEventTextView, Button giftRegistryCalendarButton, TextInputLayout giftRegistryEventCityEditText, Spinner giftRegistryStateSpinner, Spinner giftRegistryAddressSpinner, Spinner giftRegistryPrivacySpinner, CheckBox giftRegistryGiftCardsCheckBox, Button giftRegistrySubmitButton) {
        this.rootView = rootView;
        this.giftRegistryForm = giftRegistryForm;
        this.giftRegistryEventTypeSpinner = giftRegistryEventTypeSpinner;
        this.giftRegistryRegistrantFullNameEditText = giftRegistryRegistrantFullNameEditText;
        this.giftRegistrySpouseFullNameEditText = giftRegistrySpouseFullNameEditText;
        this.giftRegistryEventNameEditText = giftRegistryEventNameEditText;
        this.giftRegistryDateOfEventTextView = giftRegistryDateOfEventTextView;
        this.giftRegistryCalendarButton = giftRegistryCalendarButton;
        this.giftRegistryEventCityEditText = giftRegistryEventCityEditText;
        this.giftRegistryStateSpinner = giftRegistryStateSpinner;
        this.giftRegistryAddressSpinner = giftRegistryAddressSpinner;
        this.giftRegistryPrivacySpinner = giftRegistryPrivacySpinner;
        this.giftRegistryGiftCardsCheckBox = giftRegistryGiftCardsCheckBox;
        this.giftRegistrySubmitButton = giftRegistrySubmitButton;
    }

    /**
     * Returns the ScrollView root, typed narrower than ViewBinding's View so callers need no cast.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static GiftRegistryCreateEditBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the form gets no layout params until a caller adds it to a
        // container.
        return inflate(inflater, null, false);
    }

    public static GiftRegistryCreateEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. addView below does so when attachToParent is true, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.gift_registry_create_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftRegistryCreateEditBinding bind(View rootView) {
        // Argument order must follow the constructor exactly. Five TextInputLayout, three Spinner
        // and two Button arguments after the event type share types, so a swap compiles but binds,
        // for example, the privacy spinner into giftRegistryStateSpinner.
        return new GiftRegistryCreateEditBinding((ScrollView) rootView,
                RequiredViews.find(rootView, R.id.gift_registry_form),
                RequiredViews.find(rootView, R.id.gift_registry_event_type_spinner),
                RequiredViews.find(rootView, R.id.gift_registry_registrant_full_name_edit_text),
                RequiredViews.find(rootView, R.id.gift_registry_spouse_full_name_edit_text),
                RequiredViews.find(rootView, R.id.gift_registry_event_name_edit_text),
                RequiredViews.find(rootView, R.id.gift_registry_date_of_event_text_view),
                RequiredViews.find(rootView, R.id.gift_registry_calendar_button),
                RequiredViews.find(rootView, R.id.gift_registry_event_city_edit_text),
                RequiredViews.find(rootView, R.id.gift_registry_state_spinner),
                RequiredViews.find(rootView, R.id.gift_registry_address_spinner),
                RequiredViews.find(rootView, R.id.gift_registry_privacy_spinner),
                RequiredViews.find(rootView, R.id.gift_registry_gift_cards_check_box),
                RequiredViews.find(rootView, R.id.gift_registry_submit_button));
    }
}
