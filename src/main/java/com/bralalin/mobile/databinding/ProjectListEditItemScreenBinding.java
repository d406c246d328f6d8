/*
 * Declares the item editing screen of a project list: buttons, quantity fields, a unit spinner and
 * notes, plus four bindable values. Those values are item name, expanded state, purchased quantity
 * and desired quantity. The getters read the backing fields directly. The abstract setters are
 * left to ProjectListEditItemScreenBindingImpl, which stores the value, marks it dirty and
 * schedules a rebind. The static inflate methods create the binding for
 * project_list_edit_item_screen through DataBindingUtil.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import com.bralalin.mobile.R;

public abstract class ProjectListEditItemScreenBinding extends ViewDataBinding {
    public static ProjectListEditItemScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.project_list_edit_item_screen, parent, attachToParent);
    }

    /**
     * Inflates without a parent, so the root is not attached and gets no parent layout parameters.
     */
    public static ProjectListEditItemScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static final int EDIT_ITEM_FLAGS = 0;
    public final Button addButton;
    public final Button cancelButton;
    public final Button closeButton;
    public final EditText desiredEdit;
    /**
     * The backing fields are written only through the setters so the dirty flags stay in step.
     * Writing a field directly would not trigger a rebind.
     */
    public String mDesiredQuantity;
    public final TextInputLayout desiredLayout;
    public boolean mExpanded;
    public String mItemName;
    public final TextView itemNameLabel;
    public String mPurchasedQuantity;
    public final EditText purchasedEdit;
    public final Button removeButton;
    public final Button saveButton;
    public final Spinner unitSpinner;
    public final TextInputLayout projectListItemNotes;

    public String getDesiredQuantity() {
        return mDesiredQuantity;
    }

    public boolean getExpanded() {
        return mExpanded;
    }

    public String getItemName() {
        return mItemName;
    }

    public String getPurchasedQuantity() {
        return mPurchasedQuantity;
    }

    public abstract void setDesiredQuantity(String str);

    public abstract void setExpanded(boolean z);

    public abstract void setItemName(String str);

    public abstract void setPurchasedQuantity(String str);

    /**
     * The editable name input is not a parameter here, because the subclass takes it from the
     * mapped views.
     */
    public ProjectListEditItemScreenBinding(DataBindingComponent dataBindingComponent, View view, Button cancelButton, Button closeButton, EditText desiredEdit, Button addButton, Button removeButton, TextInputLayout desiredLayout, TextView itemNameLabel, Spinner unitSpinner, TextInputLayout projectListItemNotes, EditText purchasedEdit, Button saveButton) {
        // There are zero observable local fields, so changes arrive only through the setters.
        super(view, dataBindingComponent, 0);
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.desiredEdit = desiredEdit;
        this.addButton = addButton;
        this.removeButton = removeButton;
        this.desiredLayout = desiredLayout;
        this.itemNameLabel = itemNameLabel;
        this.unitSpinner = unitSpinner;
        this.projectListItemNotes = projectListItemNotes;
        this.purchasedEdit = purchasedEdit;
        this.saveButton = saveButton;
    }
}
