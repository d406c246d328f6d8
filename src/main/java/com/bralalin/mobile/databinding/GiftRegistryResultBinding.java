/*
 * Wraps an inflated gift_registry_result view tree and keeps direct references to its five child
 * views, so callers reach them without searching again. inflate builds the tree and hands it to
 * bind. bind looks up each child by id and passes them to the constructor, whose final fields then
 * hold the same view objects for the life of the binding. A caller that already has an inflated
 * root can call bind directly.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

import com.bralalin.mobile.R;

/**
 * View binding of the gift registry search by name: the first and last name fields, the find button, the line
 * that tells what was searched, and the list of the registries found.
 */
public final class GiftRegistryResultBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputLayout giftRegistryFirstNameEditText;
    public final TextInputLayout giftRegistryLastNameEditText;
    public final Button findButton;
    public final TextView giftRegistrySearchTermsTextView;
    public final RecyclerView list;

    /**
     * Takes the views in the order bind passes them. The two name fields share a type, so swapping
     * their arguments still compiles but points each field at the other's view.
     */
    public GiftRegistryResultBinding(LinearLayout rootView, TextInputLayout giftRegistryFirstNameEditText, TextInputLayout giftRegistryLastNameEditText, Button findButton, TextView giftRegistrySearchTermsTextView, RecyclerView list) {
        this.rootView = rootView;
        this.giftRegistryFirstNameEditText = giftRegistryFirstNameEditText;
        this.giftRegistryLastNameEditText = giftRegistryLastNameEditText;
        this.findButton = findButton;
        this.giftRegistrySearchTermsTextView = giftRegistrySearchTermsTextView;
        this.list = list;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GiftRegistryResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a non-null parent only supplies layout parameters for the
        // root. Attachment, when asked for, happens in the addView below, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.gift_registry_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftRegistryResultBinding bind(View rootView) {
        // The cast throws ClassCastException if the given root is not a LinearLayout, and the
        // lookups run in the order written because Java evaluates arguments left to right.
        return new GiftRegistryResultBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.gift_registry_first_name_edit_text),
                RequiredViews.find(rootView, R.id.gift_registry_last_name_edit_text),
                RequiredViews.find(rootView, R.id.find_button),
                RequiredViews.find(rootView, R.id.gift_registry_search_terms_text_view),
                RequiredViews.find(rootView, R.id.list));
    }
}
