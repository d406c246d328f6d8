/*
 * Fills the measurement form from a CategoryCustomRequirement. The requirement's entry types,
 * flags and help category decide which pickers, free-form fields, fraction spinners and labels are
 * visible, and its strings and value lists become texts, hints and spinner items. setRequirement()
 * and invalidateAll() only mark the binding dirty and request a rebind. executeBindings() then
 * reads every getter into locals and writes every bound view in one pass. A null requirement is
 * accepted and turns every toggled container and label GONE.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.products.model.custom.CategoryCustomRequirement;
import core.bralalin.products.model.custom.ValueEntryType;

import java.util.List;

/**
 * Binds one CategoryCustomRequirement to the measurement form. Bit 0x1 marks a new requirement and
 * 0x2 a full refresh. Every view write is guarded by 0x3, so either bit rewrites the whole form.
 * Higher bits are only set on the local copy inside executeBindings().
 */
public class CustomProductMeasurementBindingImpl extends CustomProductMeasurementBinding  {

    /**
     * Maps the IDs of views without binding expressions to slots 20 to 24 of the 25-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.measurement_primary_unit_label, 20);
        sViewsWithIds.put(R.id.measurement_secondary_unit_label, 21);
        sViewsWithIds.put(R.id.measurement_primary_divider, 22);
        sViewsWithIds.put(R.id.measurement_secondary_divider, 23);
        sViewsWithIds.put(R.id.measurement_continue_button, 24);
    }
    /**
     * These six views are held only by this class; the base class does not declare them.
     */
    public final TextView titleText;
    public final LinearLayout secondaryFractionContainer;
    public final TextInputEditText valueInput;
    public final RelativeLayout secondaryPickerContainer;
    public final LinearLayout primaryFreeformContainer;
    public final RelativeLayout primaryPickerContainer;

    /**
     * mapBindings returns 25 slots. Slots 0 to 19 come from views with binding tags, and slots 20
     * to 24 come from sViewsWithIds.
     */
    public CustomProductMeasurementBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 25, null, sViewsWithIds));
    }
    /**
     * Slot 24 becomes helpButton, and slots 20 and 21 become the unit labels. Slot 0 is the root
     * LinearLayout, which is only untagged and not kept.
     */
    private CustomProductMeasurementBindingImpl(View view, Object[] bindings) {
        super(null, view
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (RadioGroup) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextInputLayout) bindings[6]
            , (TextView) bindings[16]
            , (TextView) bindings[18]
            , (TextInputLayout) bindings[13]
            , (Spinner) bindings[11]
            , (Spinner) bindings[7]
            , (Spinner) bindings[19]
            , (Spinner) bindings[15]
            , (Button) bindings[24]
            );
        // Across these calls each slot from 0 to 19 has its tag cleared once. The ID-mapped slots
        // are not touched.
        this.helpLabel.setTag(null);
        this.image.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.secondaryFractionContainer = (LinearLayout) bindings[12];
        this.secondaryFractionContainer.setTag(null);
        this.valueInput = (TextInputEditText) bindings[14];
        this.valueInput.setTag(null);
        this.secondaryPickerContainer = (RelativeLayout) bindings[17];
        this.secondaryPickerContainer.setTag(null);
        this.primaryFreeformContainer = (LinearLayout) bindings[5];
        this.primaryFreeformContainer.setTag(null);
        this.primaryPickerContainer = (RelativeLayout) bindings[9];
        this.primaryPickerContainer.setTag(null);
        this.measureTypeGroup.setTag(null);
        this.primaryLimitsText.setTag(null);
        this.instructionsText.setTag(null);
        this.primaryTextEntry.setTag(null);
        this.secondaryLimitsText.setTag(null);
        this.limitText.setTag(null);
        this.secondaryTextEntry.setTag(null);
        this.primaryValuesSpinner.setTag(null);
        this.primaryFractionSpinner.setTag(null);
        this.secondaryValuesSpinner.setTag(null);
        this.secondaryFractionSpinner.setTag(null);
        // Attaches this binding to the root view, so a later lookup of the binding from that view
        // returns this instance.
        setRootTag(view);
        // Called after every field is assigned, so the first executeBindings() pass finds 0x2 set and writes all
        // views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (74 == variableId) {
            setRequirement((CategoryCustomRequirement) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setRequirement(CategoryCustomRequirement requirement) {
        this.requirement = requirement;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryCustomRequirement requirement = this.requirement;
        // Locals start as null, false or 0, so a null requirement passes through the same branches
        // and yields null texts, null lists and false flags.
        String requirementSecondaryMeasureHintText = null;
        String requirementPrimaryMeasureHintText = null;
        String requirementDisplayTitle = null;
        String requirementImagePath = null;
        List<Double> requirementAllPrimaryValues = null;
        List<Double> requirementAllSecondaryValues = null;
        List<String> requirementFormattedPrimaryFractionValues = null;
        List<String> requirementFormattedSecondaryFractionValues = null;
        ValueEntryType requirementSecondaryEntryType = null;
        boolean requirementSecondaryEntryTypeEditable = false;
        boolean requirementSecondaryEntryTypeFreeform = false;
        boolean requirementSecondaryEntryTypeSplit = false;
        boolean requirementPrimaryEntryTypeSplit = false;
        boolean requirementPrimaryEntryTypeFreeform = false;
        int helpLabelVisibility = 0;
        int measureTypeGroupVisibility = 0;
        int primaryLimitsTextVisibility = 0;
        int secondaryLimitsTextVisibility = 0;
        int primaryPickerContainerVisibility = 0;
        int primaryFractionSpinnerVisibility = 0;
        int secondaryPickerContainerVisibility = 0;
        int secondaryFractionSpinnerVisibility = 0;
        int valueInputType = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                String requirementHelpCategory = null;
                boolean requirementWindowTreatment = false;
                boolean requirementShouldShowInlineSecondaryLimitsText = false;
                boolean requirementShouldShowInlinePrimaryLimitsText = false;
                ValueEntryType requirementPrimaryEntryType = null;

                // Each getter is read once here. The later code uses these locals, apart from one
                // extra getSecondaryEntryType() call.
                if (requirement != null) {
                    requirementAllSecondaryValues = requirement.getAllSecondaryValues();
                    requirementSecondaryEntryType = requirement.getSecondaryEntryType();
                    requirementSecondaryMeasureHintText = requirement.getSecondaryMeasureHintText();
                    requirementHelpCategory = requirement.getHelpCategory();
                    requirementDisplayTitle = requirement.getDisplayTitle();
                    requirementImagePath = requirement.getImagePath();
                    requirementWindowTreatment = requirement.isWindowTreatment();
                    requirementAllPrimaryValues = requirement.getAllPrimaryValues();
                    requirementShouldShowInlineSecondaryLimitsText = requirement.getShouldShowInlineSecondaryLimitsText();
                    requirementFormattedSecondaryFractionValues = requirement.getFormattedSecondaryFractionValues();
                    requirementPrimaryEntryType = requirement.getPrimaryEntryType();
                    requirementFormattedPrimaryFractionValues = requirement.getFormattedPrimaryFractionValues();
                    requirementShouldShowInlinePrimaryLimitsText = requirement.getShouldShowInlinePrimaryLimitsText();
                    requirementPrimaryMeasureHintText = requirement.getPrimaryMeasureHintText();
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    if (requirementWindowTreatment) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (requirementShouldShowInlineSecondaryLimitsText) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (requirementShouldShowInlinePrimaryLimitsText) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }

                // Enum constants are compared by reference. A null entry type makes the
                // FREEFORM_NUMBER, PICKER and SPLIT tests all false, so a field without a type
                // shows neither its picker nor its fraction spinner.
                requirementSecondaryEntryTypeFreeform = (requirementSecondaryEntryType) == (ValueEntryType.FREEFORM_NUMBER);
                boolean requirementSecondaryEntryTypePicker = (requirementSecondaryEntryType) == (ValueEntryType.PICKER);
                requirementSecondaryEntryTypeSplit = (requirementSecondaryEntryType) == (ValueEntryType.SPLIT);
                // Only a null help category hides helpLabel; any non-null category shows it.
                boolean requirementHelpCategoryNull = (requirementHelpCategory) == (null);
                measureTypeGroupVisibility = (requirementWindowTreatment) ? View.VISIBLE : View.GONE;
                secondaryLimitsTextVisibility = (requirementShouldShowInlineSecondaryLimitsText) ? View.VISIBLE : View.GONE;
                requirementPrimaryEntryTypeSplit = (requirementPrimaryEntryType) == (ValueEntryType.SPLIT);
                boolean requirementPrimaryEntryTypePicker = (requirementPrimaryEntryType) == (ValueEntryType.PICKER);
                requirementPrimaryEntryTypeFreeform = (requirementPrimaryEntryType) == (ValueEntryType.FREEFORM_NUMBER);
                primaryLimitsTextVisibility = (requirementShouldShowInlinePrimaryLimitsText) ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x3L) != 0) {
                    if (requirementSecondaryEntryTypeFreeform) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (requirementSecondaryEntryTypePicker) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (requirementSecondaryEntryTypeSplit) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (requirementHelpCategoryNull) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (requirementPrimaryEntryTypeSplit) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (requirementPrimaryEntryTypePicker) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (requirementPrimaryEntryTypeFreeform) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            // Editability comes from the secondary entry type itself. A null type leaves it false,
            // which makes valueInput unfocusable and selects the 32 limit.
            if (requirementSecondaryEntryType != null) {
                requirementSecondaryEntryTypeEditable = requirementSecondaryEntryType.getEditable();
            }

                if ((dirtyFlags & 0x3L) != 0) {
                    if (requirementSecondaryEntryTypeEditable) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                // Example with a secondary PICKER and a primary SPLIT: secondaryPickerContainer
                // VISIBLE, secondaryFractionSpinner GONE, primaryFractionSpinner VISIBLE and
                // primaryPickerContainer GONE.
                secondaryPickerContainerVisibility = (requirementSecondaryEntryTypePicker) ? View.VISIBLE : View.GONE;
                secondaryFractionSpinnerVisibility = (requirementSecondaryEntryTypeSplit) ? View.VISIBLE : View.GONE;
                primaryFractionSpinnerVisibility = (requirementPrimaryEntryTypeSplit) ? View.VISIBLE : View.GONE;
                primaryPickerContainerVisibility = (requirementPrimaryEntryTypePicker) ? View.VISIBLE : View.GONE;
                // Used by setMaxLength below. An editable secondary type limits valueInput to 4
                // characters; every other case, null included, allows 32.
                valueInputType = (requirementSecondaryEntryTypeEditable) ? 4 : 32;
                helpLabelVisibility = (requirementHelpCategoryNull) ? View.GONE : View.VISIBLE;
        }

        int primaryFreeformContainerVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
                // FREEFORM_NUMBER and SPLIT both show the primary free-form container. A SPLIT
                // primary therefore shows the free-form field and its fraction spinner together,
                // while PICKER shows only the picker container.
                boolean requirementPrimaryEntryTypeFreeformOrSplit = requirementPrimaryEntryTypeFreeform || requirementPrimaryEntryTypeSplit;
                if (requirementPrimaryEntryTypeFreeformOrSplit) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
                primaryFreeformContainerVisibility = (requirementPrimaryEntryTypeFreeformOrSplit) ? View.VISIBLE : View.GONE;
        }

        // only evaluated when the secondary entry type is not free-form
        boolean requirementSecondaryEntryTypeNotEditable = false;
        // Sets 0x80000 on the local copy for a non-editable type and 0x40000 otherwise. Only
        // 0x80000 is read afterwards.
        if ((dirtyFlags & 0x40L) != 0) {
                requirementSecondaryEntryTypeNotEditable = !requirementSecondaryEntryTypeEditable;
                if (requirementSecondaryEntryTypeNotEditable) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
        }
        // True only when the type is not free-form, not editable and non-null, and it re-reads
        // getSecondaryEntryType() when a requirement exists. The next check clears it if 0x40 is
        // unset or the type is editable. Examples: a non-editable PICKER gives true, while an
        // editable PICKER and a null type both give false.
        boolean showSecondaryFraction = (dirtyFlags & 0x80000L) != 0
                && (requirement != null ? requirement.getSecondaryEntryType() : requirementSecondaryEntryType) != null;
        if ((dirtyFlags & 0x40L) == 0 || !requirementSecondaryEntryTypeNotEditable) {
                showSecondaryFraction = false;
        }

        int secondaryFractionContainerVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
                // Adds the free-form case. The secondary fraction container is therefore VISIBLE
                // for FREEFORM_NUMBER, for SPLIT and for any non-null non-editable type. It is
                // GONE for a null type or an editable type that is neither FREEFORM_NUMBER nor
                // SPLIT.
                showSecondaryFraction = showSecondaryFraction || requirementSecondaryEntryTypeFreeform;
                if (showSecondaryFraction) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
                boolean secondaryFractionContainerShown = showSecondaryFraction || requirementSecondaryEntryTypeSplit;
                if (secondaryFractionContainerShown) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                secondaryFractionContainerVisibility = (secondaryFractionContainerShown) ? View.VISIBLE : View.GONE;
        }

        // Every view is written on each guarded pass. The text setters receive null for a null
        // requirement, which replaces any earlier text.
        if ((dirtyFlags & 0x3L) != 0) {
            this.helpLabel.setVisibility(helpLabelVisibility);
            DataBinderKt.setImageUrl(this.image, requirementImagePath, null);
            TextViewBindingAdapter.setText(this.titleText, requirementDisplayTitle);
            this.secondaryFractionContainer.setVisibility(secondaryFractionContainerVisibility);
            // Focus and cursor both follow editability, so a non-editable secondary value cannot
            // take focus.
            this.valueInput.setFocusable(requirementSecondaryEntryTypeEditable);
            this.valueInput.setCursorVisible(requirementSecondaryEntryTypeEditable);
            TextViewBindingAdapter.setMaxLength(this.valueInput, valueInputType);
            this.secondaryPickerContainer.setVisibility(secondaryPickerContainerVisibility);
            this.primaryFreeformContainer.setVisibility(primaryFreeformContainerVisibility);
            this.primaryPickerContainer.setVisibility(primaryPickerContainerVisibility);
            this.measureTypeGroup.setVisibility(measureTypeGroupVisibility);
            this.primaryLimitsText.setVisibility(primaryLimitsTextVisibility);
            // The primary hint appears twice, as instructionsText and as primaryTextEntry's hint.
            // The secondary hint likewise feeds limitText and secondaryTextEntry.
            TextViewBindingAdapter.setText(this.instructionsText, requirementPrimaryMeasureHintText);
            this.primaryTextEntry.setHint(requirementPrimaryMeasureHintText);
            this.secondaryLimitsText.setVisibility(secondaryLimitsTextVisibility);
            TextViewBindingAdapter.setText(this.limitText, requirementSecondaryMeasureHintText);
            this.secondaryTextEntry.setHint(requirementSecondaryMeasureHintText);
            // Value spinners receive the raw Double lists and fraction spinners receive the
            // formatted String lists, all with 0 as the last argument.
            DataBinderKt.setSpinnerItems(this.primaryValuesSpinner, requirementAllPrimaryValues, 0);
            this.primaryFractionSpinner.setVisibility(primaryFractionSpinnerVisibility);
            DataBinderKt.setSpinnerItems(this.primaryFractionSpinner, requirementFormattedPrimaryFractionValues, 0);
            DataBinderKt.setSpinnerItems(this.secondaryValuesSpinner, requirementAllSecondaryValues, 0);
            this.secondaryFractionSpinner.setVisibility(secondaryFractionSpinnerVisibility);
            DataBinderKt.setSpinnerItems(this.secondaryFractionSpinner, requirementFormattedSecondaryFractionValues, 0);
        }
    }
    // bit 0: requirement, bit 1: invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
