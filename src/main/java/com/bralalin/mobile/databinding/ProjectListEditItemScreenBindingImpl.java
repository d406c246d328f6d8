/*
 * Implements the item editing screen with two-way binding. Each of the four setters stores its
 * value, ORs one dirty bit under the lock, notifies its property id and requests a rebind.
 * executeBindings() then takes and clears the bits and pushes only the affected values into the
 * views. In the other direction, the three InverseBindingListener fields read the text of the
 * desired, name and purchased inputs and feed it back through the same setters, which schedules
 * another pass. The expanded flag decides whether the name label or the desired layout is shown
 * and how long the name may be, and desiredQuantity chooses the save button label.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Dirty bits are 1 itemName, 2 expanded, 4 purchasedQuantity, 8 desiredQuantity and 16 full
 * rebind. Each mask in executeBindings() adds 16, so 17 is the name, 18 is expanded, 19 is name or expanded, 20
 * is purchased and 24 is desired.
 */
public class ProjectListEditItemScreenBindingImpl extends ProjectListEditItemScreenBinding {
    /**
     * The value from desiredEdit goes through setDesiredQuantity. That sets bit 8, so the next executeBindings()
     * pass also recomputes the save button label.
     */
    public final InverseBindingListener desiredQuantityListener = new InverseBindingListener() {
        @Override // androidx.databinding.InverseBindingListener
        public final void onChange() {
            ProjectListEditItemScreenBindingImpl binding = ProjectListEditItemScreenBindingImpl.this;
            String text = TextViewBindingAdapter.getTextString(binding.desiredEdit);
            String currentValue = binding.mDesiredQuantity;
            if (binding != null) {
                binding.setDesiredQuantity(text);
            }
        }
    };
    /**
     * Follows the same route as the desired listener, but reads itemNameInput and calls
     * setItemName. That sets bit 1, which refreshes the label, the input text and the input's
     * length cap.
     */
    public final InverseBindingListener itemNameListener = new InverseBindingListener() {
        @Override // androidx.databinding.InverseBindingListener
        public final void onChange() {
            ProjectListEditItemScreenBindingImpl binding = ProjectListEditItemScreenBindingImpl.this;
            String text = TextViewBindingAdapter.getTextString(binding.itemNameInput);
            String currentValue = binding.mItemName;
            if (binding != null) {
                binding.setItemName(text);
            }
        }
    };
    /**
     * Reads purchasedEdit and calls setPurchasedQuantity, setting bit 4, and no other view depends
     * on that value.
     */
    public final InverseBindingListener purchasedQuantityListener = new InverseBindingListener() {
        @Override // androidx.databinding.InverseBindingListener
        public final void onChange() {
            ProjectListEditItemScreenBindingImpl binding = ProjectListEditItemScreenBindingImpl.this;
            String text = TextViewBindingAdapter.getTextString(binding.purchasedEdit);
            String currentValue = binding.mPurchasedQuantity;
            if (binding != null) {
                binding.setPurchasedQuantity(text);
            }
        }
    };
    /**
     * Every bit starts set. The constructor's call to invalidateAll() then replaces the value with 16.
     */
    public long dirtyFlags = -1L;
    /**
     * Held here rather than in the base class and filled from slot 3 of the mapped views.
     */
    public final TextInputEditText itemNameInput;
    /**
     * Lists the ids of views that have no binding expression and maps each one to its slot in the
     * mapped array.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.project_list_item_notes, 7);
        viewIds.put(R.id.list_item_cancel_button, 8);
        viewIds.put(R.id.list_item_increase_button, 9);
        viewIds.put(R.id.list_item_close_button, 10);
        viewIds.put(R.id.list_item_decrease_button, 11);
        viewIds.put(R.id.list_item_priority_spinner, 12);
    }

    /**
     * mapBindings fills a 13-slot array, indexes 0 to 12, from the inflated view tree using the
     * view tags and viewIds.
     */
    public ProjectListEditItemScreenBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 13, null, viewIds));
    }

    // Receives the views mapped from the inflated layout so they can be passed to the base binding.
    private ProjectListEditItemScreenBindingImpl(View view, Object[] bindings) {
        // The slots are 0 root LinearLayout, 1 name label, 2 desired layout, 3 name input, 4
        // desired edit, 5 purchased edit, 6 save button, 7 notes, 8 cancel, 9 increase, 10 close,
        // 11 decrease and 12 spinner.
        super(null, view, (Button) bindings[8], (Button) bindings[10], (EditText) bindings[4], (Button) bindings[9], (Button) bindings[11], (TextInputLayout) bindings[2], (TextView) bindings[1], (Spinner) bindings[12], (TextInputLayout) bindings[7], (EditText) bindings[5], (Button) bindings[6]);
        // After mapping, the bound views have their tags replaced: desiredEdit and purchasedEdit
        // get fixed string tags and the others are cleared.
        this.desiredEdit.setTag("desired");
        this.desiredLayout.setTag(null);
        this.itemNameLabel.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.itemNameInput = (TextInputEditText) bindings[3];
        this.itemNameInput.setTag(null);
        this.purchasedEdit.setTag("purchased");
        this.saveButton.setTag(null);
        setRootTag(view);
        // invalidateAll() runs last, so the first executeBindings() pass sees bit 16 and binds every view, including the
        // text listeners.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        int maxLength;
        String saveButtonText = null;
        int labelVisibility;
        int desiredLayoutVisibility;
        // Flags are copied and cleared under the lock, so a setter that runs after this sets its
        // bit again for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemName = this.mItemName;
        boolean expanded = this.mExpanded;
        String purchasedQuantity = this.mPurchasedQuantity;
        String desiredQuantity = this.mDesiredQuantity;
        int itemNameLength = 0;
        if ((flags & 19) != 0) {
            if ((flags & 18) != 0) {
                flags |= expanded ? 4160 : 2080;
            }
            if ((flags & 19) != 0) {
                // Bit 128 is set here only when expanded is false, and it gates the name length
                // lookup below.
                flags |= expanded ? 256 : 128;
            }
            if ((flags & 18) != 0) {
                // 8 and 0 are View.GONE and View.VISIBLE. When expanded, the desired layout is
                // shown and the name label is hidden, and when collapsed it is the reverse.
                labelVisibility = expanded ? 8 : 0;
                desiredLayoutVisibility = expanded ? 0 : 8;
            } else {
                labelVisibility = 0;
                desiredLayoutVisibility = 0;
            }
        } else {
            desiredLayoutVisibility = 0;
            labelVisibility = 0;
        }
        if ((flags & 24) != 0) {
            // For example, desiredQuantity "0" gives Delete, while "2", "00" or null give Save,
            // because only the exact string "0" matches.
            boolean isZero = "0".equals(desiredQuantity);
            if ((flags & 24) != 0) {
                flags |= isZero ? 1024 : 512;
            }
            if (isZero) {
                saveButtonText = "Delete";
            } else {
                saveButtonText = "Save";
            }
        }
        // For example, collapsed with the name "Paint" gives length 5 and so maxLength 5, while
        // collapsed with a null name leaves 0.
        if ((flags & 128) != 0 && itemName != null) {
            itemNameLength = itemName.length();
        }
        // While expanded the name may be up to 30 characters, otherwise it is capped at its current length.
        if ((flags & 19) != 0) {
            maxLength = expanded ? 30 : itemNameLength;
        } else {
            maxLength = 0;
        }
        if ((flags & 24) != 0) {
            // Pushing text back into desiredEdit after its own listener fired has no effect,
            // because TextViewBindingAdapter.setText returns without touching the view when the
            // text is unchanged.
            TextViewBindingAdapter.setText(this.desiredEdit, desiredQuantity);
            TextViewBindingAdapter.setText(this.saveButton, saveButtonText);
        }
        // Watchers are attached only on a full rebind (bit 16), which the constructor requests,
        // not on every value change.
        if ((flags & 16) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.desiredEdit, this.desiredQuantityListener);
            TextViewBindingAdapter.setTextWatcher(this.itemNameInput, this.itemNameListener);
            TextViewBindingAdapter.setTextWatcher(this.purchasedEdit, this.purchasedQuantityListener);
        }
        if ((flags & 18) != 0) {
            this.desiredLayout.setVisibility(desiredLayoutVisibility);
            this.itemNameLabel.setVisibility(labelVisibility);
        }
        // The label and the input both show the same name.
        if ((flags & 17) != 0) {
            TextViewBindingAdapter.setText(this.itemNameLabel, itemName);
            TextViewBindingAdapter.setText(this.itemNameInput, itemName);
        }
        // Runs when the name or the expanded state changes, since maxLength depends on both.
        if ((flags & 19) != 0) {
            TextViewBindingAdapter.setMaxLength(this.itemNameInput, maxLength);
        }
        if ((flags & 20) != 0) {
            TextViewBindingAdapter.setText(this.purchasedEdit, purchasedQuantity);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 16, which drops other pending bits, but every mask in executeBindings()
            // includes 16, so all views are rebound anyway.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The ids 48, 25, 69 and 18 match the values each setter passes to notifyPropertyChanged(). Any other id
        // returns false.
        if (48 == variableId) {
            // The values are cast without checks. A value of the wrong type for its id throws
            // ClassCastException, and a null for id 25 throws NullPointerException on unboxing.
            setItemName((String) value);
            return true;
        } else if (25 == variableId) {
            setExpanded(((Boolean) value).booleanValue());
            return true;
        } else if (69 == variableId) {
            setPurchasedQuantity((String) value);
            return true;
        } else if (18 != variableId) {
            return false;
        } else {
            setDesiredQuantity((String) value);
            return true;
        }
    }

    @Override // com.bralalin.mobile.databinding.ProjectListEditItemScreenBinding
    public final void setDesiredQuantity(String str) {
        // Every setter follows the same order: store the field, OR its bit under the lock, notify
        // its property id, then request a rebind. The field is stored first so the scheduled pass
        // reads the new value.
        this.mDesiredQuantity = str;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override // com.bralalin.mobile.databinding.ProjectListEditItemScreenBinding
    public final void setExpanded(boolean z) {
        // Bit 2 drives both the visibility of the label and desired layout and the name's
        // maxLength.
        this.mExpanded = z;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override // com.bralalin.mobile.databinding.ProjectListEditItemScreenBinding
    public final void setItemName(String str) {
        this.mItemName = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(48);
        requestRebind();
    }

    @Override // com.bralalin.mobile.databinding.ProjectListEditItemScreenBinding
    public final void setPurchasedQuantity(String str) {
        this.mPurchasedQuantity = str;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }
}
