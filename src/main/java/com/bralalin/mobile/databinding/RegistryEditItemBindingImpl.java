/*
 * Binds a desired string both ways to a registry edit row. setDesired stores the value and
 * requests a rebind, and executeBindings writes the value into the text field and labels the
 * action button. A text watcher installed on a full bind calls setDesired whenever the field's
 * text changes, so typed text reaches mDesired and relabels the button on the next pass. The
 * button reads Delete when the value is exactly the string 0 and Save otherwise.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

public class RegistryEditItemBindingImpl extends RegistryEditItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Writes text typed into the desired field back to the bound value
    public final InverseBindingListener desiredFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            RegistryEditItemBindingImpl binding = RegistryEditItemBindingImpl.this;
            // Reads the field's current text as a string and passes it to setDesired, which marks
            // bit 0 and schedules the rebind that updates the button label.
            String desiredValue = TextViewBindingAdapter.getTextString(binding.desiredField);
            String currentDesired = binding.mDesired;
            if (binding != null) {
                binding.setDesired(desiredValue);
            }
        }
    };
    // Bit 0: desired, bit 1: full rebind
    public long mDirtyFlags = -1L;

    static {
        // These five views are located by id into slots 3 to 7; the root, the desired field and
        // the action button fill slots 0 to 2.
        sViewsWithIds.put(R.id.list_item_desired_label, 3);
        sViewsWithIds.put(R.id.project_list_item_notes, 4);
        sViewsWithIds.put(R.id.list_item_cancel_button, 5);
        sViewsWithIds.put(R.id.list_item_increase_button, 6);
        sViewsWithIds.put(R.id.list_item_confirm_checkbox, 7);
    }

    public RegistryEditItemBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(root, 8, null, sViewsWithIds));
    }

    private RegistryEditItemBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (Button) bindings[5]
            , (EditText) bindings[1]
            , (Button) bindings[6]
            , (TextView) bindings[3]
            , (MaterialCheckBox) bindings[7]
            , (TextInputLayout) bindings[4]
            , (Button) bindings[2]
            );
        this.desiredField.setTag("desired");
        ((LinearLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setDesired call made during this
        // pass schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String desired = mDesired;
        long desiredChanged = dirtyFlags & 3L;
        String actionText;
        if (desiredChanged != 0L) {
            // The comparison is exact: 0 gives Delete, while null or 00 give Save.
            boolean desiredIsZero = "0".equals(desired);
            if (desiredChanged != 0L) {
                dirtyFlags |= desiredIsZero ? 8L : 4L;
            }
            actionText = desiredIsZero ? "Delete" : "Save";
        } else {
            actionText = null;
        }
        if ((3L & dirtyFlags) != 0L) {
            // Runs on bit 0 or bit 2, so both values set in code and typed values refresh the
            // field and the button label.
            TextViewBindingAdapter.setText(this.desiredField, desired);
            TextViewBindingAdapter.setText(this.actionButton, actionText);
        }
        if ((dirtyFlags & 2L) != 0L) {
            // The watcher is attached only on a full rebind (bit 2), which the constructor's
            // invalidateAll sets, not on every value change.
            TextViewBindingAdapter.setTextWatcher(this.desiredField, desiredFieldListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone matches both masks in executeBindings, refreshing the texts and
            // attaching the watcher again.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 18 is accepted; any other id returns false.
        if (18 == variableId) {
            setDesired((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setDesired(String desired) {
        // The value is stored before the bit is set, so the next executeBindings reads it.
        this.mDesired = desired;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }
}
