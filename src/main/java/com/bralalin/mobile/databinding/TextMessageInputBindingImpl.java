/*
 * Concrete binding for the text message input layout, which has no variables, so it only tracks
 * whether a refresh is pending. The constructor that takes only the root finds the six id-mapped
 * views with mapBindings and forwards them to the constructor that takes views. It then tags the
 * root and marks the binding dirty. executeBindings has nothing to write and only clears the flag.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class TextMessageInputBindingImpl extends TextMessageInputBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot, 1 to 6, in the seven-entry array that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bralalin.mobile.R.id.titleText, 1);
        sViewsWithIds.put(com.bralalin.mobile.R.id.inputLayout, 2);
        sViewsWithIds.put(com.bralalin.mobile.R.id.inputEditText, 3);
        sViewsWithIds.put(com.bralalin.mobile.R.id.enabledSwitch, 4);
        sViewsWithIds.put(com.bralalin.mobile.R.id.counterText, 5);
        sViewsWithIds.put(com.bralalin.mobile.R.id.sendButton, 6);
    }

    public long mDirtyFlags;
    public TextMessageInputBindingImpl(DataBindingComponent bindingComponent, View root, TextView counterText,
            TextInputLayout inputLayout, TextInputEditText inputEditText, TextView titleText, Button sendButton,
            SwitchMaterial enabledSwitch) {
        super(bindingComponent, root, counterText, inputLayout, inputEditText, titleText, sendButton, enabledSwitch);
    }

    public TextMessageInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(root, 7, null, sViewsWithIds));
    }

    private TextMessageInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The array order differs from the argument order, so each view is picked by slot:
        // counterText 5, inputLayout 2, inputEditText 3, titleText 1, sendButton 6 and
        // enabledSwitch 4.
        this(bindingComponent, root, (TextView) views[5], (TextInputLayout) views[2], (TextInputEditText) views[3],
                (TextView) views[1], (Button) views[6], (SwitchMaterial) views[4]);
        // Only this path tags the root and calls invalidateAll; the constructor that takes views
        // directly leaves mDirtyFlags at 0.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
