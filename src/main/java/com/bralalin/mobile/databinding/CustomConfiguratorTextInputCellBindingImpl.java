/*
 * Binds a ConfigurationChoiceDTO into a TextInputLayout. setChoice stores the choice and marks
 * 0x1; executeBindings then sets the layout's hint from the choice's display text and its counter
 * limit from the input validation's max length. inputEdit is not written here.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import core.bralalin.products.model.custom.ConfigurationChoiceDTO;
import core.bralalin.products.model.custom.InputValidationDTO;

/**
 * In dirtyFlags, 0x1 means a new choice and 0x2 a full rebind from invalidateAll().
 */
public class CustomConfiguratorTextInputCellBindingImpl extends CustomConfiguratorTextInputCellBinding  {

    /**
     * Maps input_edit to slot 1 for mapBindings; this class's constructor takes its views directly
     * instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_edit, 1);
    }

    /**
     * Starts at 0 and the constructor sets no bits, so nothing is bound until setChoice or invalidateAll()
     * runs.
     */
    public long dirtyFlags;

    /**
     * Takes views already resolved by the caller rather than mapping them from the view tree.
     */
    public CustomConfiguratorTextInputCellBindingImpl(DataBindingComponent component, View view, TextInputEditText inputEdit,
            TextInputLayout inputLayout) {
        super(component, view, inputEdit, inputLayout);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
                // Swaps the flags to zero under the lock, so a choice set mid-pass triggers a new
                // pass.
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0L;
        }
        String choiceDisplayTextWithOptionalHint = null;
        final ConfigurationChoiceDTO choice = this.choice;
        int maxInputLength = 0;
        InputValidationDTO choiceInputValidationDTO = null;

        // Example: a null choice, or one without input validation, gives a null hint and a counter
        // max length of 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (choice != null) {
                    // read choice.displayTextWithOptionalHint
                    choiceDisplayTextWithOptionalHint = choice.getDisplayTextWithOptionalHint();
                    // read choice.inputValidationDTO
                    choiceInputValidationDTO = choice.getInputValidationDTO();
                }
                if (choiceInputValidationDTO != null) {
                    // read choice.inputValidationDTO.maxInputLength
                    maxInputLength = choiceInputValidationDTO.getMaxInputLength();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.inputLayout.setHint(choiceDisplayTextWithOptionalHint);
            // setCounterMaxLength sets the count the counter compares against; it does not stop
            // typing past it.
            this.inputLayout.setCounterMaxLength(maxInputLength);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
               this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object observable) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setChoice((ConfigurationChoiceDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setChoice(ConfigurationChoiceDTO choice) {
        this.choice = choice;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}
