/*
 * Gives the add-to-lists sheet typed fields for its eight views, looked up by id once in bind and
 * stored by the constructor. Unlike the other bindings here, it has no one-argument inflate, so it
 * is created either through the three-argument inflate, which builds the layout and calls bind, or
 * by bind on a root inflated elsewhere.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.bralalin.mobile.R;

/**
 * View binding of the sheet that adds an item to one or more lists: the lists with their counts, the field and
 * button that create a list, and the save and cancel buttons.
 */
public final class ActivityAddItemToListsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView listRv;
    /**
     * The input layout and its edit text are separate fields: text is read from the edit text,
     * while hints and errors belong to the layout.
     */
    public final TextInputLayout createListEntry;
    public final TextInputEditText createListEditText;
    public final Button createListButton;
    public final LinearLayout buttonRow;
    public final Button cancelButton;
    public final Button saveButton;

    public ActivityAddItemToListsBinding(LinearLayout rootView, RecyclerView listRv, TextInputLayout createListEntry, TextInputEditText createListEditText, Button createListButton, LinearLayout buttonRow, Button cancelButton, Button saveButton) {
        this.rootView = rootView;
        this.listRv = listRv;
        this.createListEntry = createListEntry;
        this.createListEditText = createListEditText;
        this.createListButton = createListButton;
        this.buttonRow = buttonRow;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Callers without a container pass null and false here; attachToParent true with a null parent
     * fails at addView.
     */
    public static ActivityAddItemToListsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_item_to_lists, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddItemToListsBinding bind(View rootView) {
        // The arguments must follow the constructor's order; the three Button lookups share a
        // type, so a swap among them compiles and binds the wrong view.
        return new ActivityAddItemToListsBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.list_rv),
                RequiredViews.find(rootView, R.id.create_list_entry),
                RequiredViews.find(rootView, R.id.create_list_edit_text),
                RequiredViews.find(rootView, R.id.create_list_button),
                RequiredViews.find(rootView, R.id.button_row),
                RequiredViews.find(rootView, R.id.cancel_button),
                RequiredViews.find(rootView, R.id.save_button));
    }
}
