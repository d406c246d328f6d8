/*
 * Wires the credit-card form's views and keeps its inputs' enabled state in step with the bound
 * flag. The static tables tell mapBindings where the 18 views go. Slots 5 to 7 hold the two
 * dividers and the address-book cell included inside the content layout, and slots 8 to 17 hold
 * views found by id. setEnabled and setVariable set dirty bits and schedule a rebind.
 * executeBindings applies the flag and then runs the three included bindings, and invalidateAll,
 * hasPendingBindings and setLifecycleOwner pass on to those same three.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bralalin.mobile.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.view.CreditCardExpirationDatePickerView;

public class ActivityCreditCardBindingImpl extends ActivityCreditCardBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_INDEX_MAP;
    /**
     * Bit 1 marks an address-book cell change, bit 2 a new enabled value and bit 4 a full
     * invalidation.
     */
    public long dirtyFlags;
    public final TextInputEditText phoneInput;
    public final DividerHorizontalBinding topDivider;
    public final DividerHorizontalBinding bottomDivider;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(18);
        INCLUDED_LAYOUTS = includedLayouts;
        // Slot 4, the content layout, holds the includes: slot 5 is divider_horizontal, 6 is
        // address_book_cell and 7 is divider_horizontal.
        includedLayouts.setIncludes(4, new String[]{"divider_horizontal", "address_book_cell", "divider_horizontal"}, new int[]{5, 6, 7}, new int[]{R.layout.divider_horizontal, R.layout.address_book_cell, R.layout.divider_horizontal});
        SparseIntArray sparseIntArray = new SparseIntArray();
        // These views are located by id rather than by binding tag, and each is mapped to a fixed
        // slot.
        VIEW_INDEX_MAP = sparseIntArray;
        sparseIntArray.put(R.id.expiration_input, 8);
        sparseIntArray.put(R.id.expiration_layout, 9);
        sparseIntArray.put(R.id.expiration_date_picker, 10);
        sparseIntArray.put(R.id.zip_layout, 11);
        sparseIntArray.put(R.id.card_number_text, 12);
        sparseIntArray.put(R.id.save_card_switch, 13);
        sparseIntArray.put(R.id.default_card_switch, 14);
        sparseIntArray.put(R.id.first_name, 15);
        sparseIntArray.put(R.id.submit_button, 16);
        sparseIntArray.put(R.id.cancel_button, 17);
    }

    public ActivityCreditCardBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 18, INCLUDED_LAYOUTS, VIEW_INDEX_MAP));
    }

    // The mapped views have to be available before the super constructor call.
    private ActivityCreditCardBindingImpl(View view, Object[] views) {
        super(null, view, (LinearLayout) views[4], (AddressBookCellBinding) views[6], (TextInputEditText) views[12], (Button) views[16], (TextInputLayout) views[3], (TextInputEditText) views[8], (TextInputLayout) views[9], (CreditCardExpirationDatePickerView) views[10], (TextInputLayout) views[1], (TextInputLayout) views[15], (SwitchMaterial) views[13], (SwitchMaterial) views[14], (Button) views[17], (TextInputLayout) views[11]);
        this.dirtyFlags = -1L;
        this.contentLayout.setTag(null);
        AddressBookCellBinding addressBookCellBinding = this.addressBookCell;
        if (addressBookCellBinding != null) {
            // Makes this binding the parent of the include, as is done for both dividers below, so
            // the include's rebind requests are handled here.
            addressBookCellBinding.mContainingBinding = this;
        }
        this.cardNumberLayout.setTag(null);
        ((ScrollView) views[0]).setTag(null);
        // Slot 2 is the phone input, kept as a field because executeBindings toggles it with the
        // enabled flag.
        this.phoneInput = (TextInputEditText) views[2];
        this.phoneInput.setTag(null);
        DividerHorizontalBinding dividerHorizontalBinding = (DividerHorizontalBinding) views[5];
        this.topDivider = dividerHorizontalBinding;
        if (dividerHorizontalBinding != null) {
            dividerHorizontalBinding.mContainingBinding = this;
        }
        DividerHorizontalBinding dividerHorizontalBinding2 = (DividerHorizontalBinding) views[7];
        this.bottomDivider = dividerHorizontalBinding2;
        if (dividerHorizontalBinding2 != null) {
            dividerHorizontalBinding2.mContainingBinding = this;
        }
        this.nameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean enabled = this.enabled;
        // Mask 6 covers a new enabled value and a full invalidation. For example, after
        // setEnabled(false) the flags are 2, so the inputs are disabled, while a change to only
        // the address-book cell, flag 1, skips this block.
        if ((dirty & 6) != 0) {
            this.cardNumberLayout.setEnabled(enabled);
            this.cardNumberLayout.setFocusable(enabled);
            this.phoneInput.setEnabled(enabled);
            this.phoneInput.setFocusable(enabled);
            // The name layout changes only its enabled state, while card number and phone also
            // change focusability.
            this.nameLayout.setEnabled(enabled);
        }
        // The includes run on every pass, whatever the flags, and each does work only if it has
        // pending changes of its own.
        this.topDivider.executePendingBindings();
        this.addressBookCell.executePendingBindings();
        this.bottomDivider.executePendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the three includes counts as pending for the whole form.
        if (this.topDivider.hasPendingBindings() || this.addressBookCell.hasPendingBindings() || this.bottomDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.topDivider.invalidateAll();
        this.addressBookCell.invalidateAll();
        this.bottomDivider.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only observable field 0, the address-book cell, with field id 0 sets bit 1; every other
        // notification is ignored and returns false.
        if (localFieldId != 0) {
            return false;
        }
        AddressBookCellBinding addressBookCellBinding = (AddressBookCellBinding) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The includes get the same owner, so any LiveData they observe follows this form's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.topDivider.setLifecycleOwner(lifecycleOwner);
        this.addressBookCell.setLifecycleOwner(lifecycleOwner);
        this.bottomDivider.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object value) {
        // Variable id 33 is the enabled flag; the value must be a Boolean, since a null value or
        // another type throws when cast or unboxed.
        if (33 != variableId) {
            return false;
        }
        setEnabled(((Boolean) value).booleanValue());
        return true;
    }

    @Override // com.bralalin.mobile.databinding.ActivityCreditCardBinding
    public final void setEnabled(boolean z) {
        this.enabled = z;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }
}
