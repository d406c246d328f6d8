/*
 * Shows one comparison row, a spec's name and its first two values, in three TextViews using the
 * Android data binding library. setVariable stores the spec and marks bit 0x1 dirty, and
 * invalidateAll marks bit 0x2; both then call requestRebind. executeBindings later reads and
 * clears mDirtyFlags and pushes the values into the views. Every read and write of mDirtyFlags in
 * these methods happens while holding the lock on this.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.compare.model.CompareSpec;

import java.util.List;

public class CompareSpecCellBindingImpl extends CompareSpecCellBinding {
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;

    public CompareSpecCellBindingImpl(View root) {
        // mapBindings walks the inflated tree and returns four views in slots 0 to 3: slot 0 is
        // the LinearLayout root, and slots 1 to 3 are the TextViews for the name, the first value
        // and the second value.
        this(root, ViewDataBinding.mapBindings(root, 4, null, null));
    }

    private CompareSpecCellBindingImpl(View root, Object[] bindings) {
        super(root, null, 0);
        LinearLayout _bindingComponent = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate this view.
        _bindingComponent.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Tags root with this binding so the library can find the binding from the view.
        setRootTag(root);
        // Schedules the first pass; with no spec set yet, executeBindings writes null text to all
        // three views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 is dropped; this does no harm
                // because executeBindings treats either bit the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending bind, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 94 is the only id accepted; any other id leaves the state unchanged and returns false.
        if (94 == variableId) {
            this.spec = (CompareSpec) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Observers of property 94 hear of the change now, but the views change only later,
            // when the requested rebind runs executeBindings.
            notifyPropertyChanged(94);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under one lock means a setVariable call made after this
        // point sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading spec once into a local keeps the whole pass on one object, even if setVariable
        // replaces the field meanwhile.
        core.bralalin.compare.model.CompareSpec Spec = spec;
        java.lang.String javaLangStringSpecSpecName = null;
        java.lang.String valueOneValue = null;
        java.lang.String valueTwoValue = null;
        List<String> javaLangStringSpecSpecValueStrings = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null spec all three strings stay null, so the pass clears the text of
                // every view.
                if (Spec != null) {
                    // read spec.specName
                    javaLangStringSpecSpecName = Spec.getSpecName();
                    // read spec.specValueStrings
                    javaLangStringSpecSpecValueStrings = Spec.getSpecValueStrings();
                }


                // getFromList gives null for an index past the end. A one-item list fills the
                // middle view and empties the last one, and a null list empties both.
                if (javaLangStringSpecSpecValueStrings != null) {
                    // read specValueStrings.get(0)
                    valueOneValue = ViewDataBinding.getFromList(javaLangStringSpecSpecValueStrings, 0);
                    // read specValueStrings.get(1)
                    valueTwoValue = ViewDataBinding.getFromList(javaLangStringSpecSpecValueStrings, 1);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, javaLangStringSpecSpecName);
            TextViewBindingAdapter.setText(this.mboundView2, valueOneValue);
            TextViewBindingAdapter.setText(this.mboundView3, valueTwoValue);
        }
    }
    /**
     * Starts as all ones, so hasPendingBindings reports work until the constructor's invalidateAll
     * narrows the flags to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): spec
        flag 1 (0x2L): null
    flag mapping end*/
}
