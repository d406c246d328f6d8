/*
 * Binds a ProductDetails and a CategoryCustomRequirement onto the custom-cut layout. Flags on the
 * product choose which containers, the height spinner and the inches label are shown, and strings
 * from the requirement fill four text views. Each setter stores its value, ORs in its own dirty
 * bit and requests a rebind. executeBindings() then takes and clears the bits under the object
 * lock and rewrites only the view groups whose bits were set. The constructor collects the views
 * through mapBindings, clears their tags and calls invalidateAll(), so the first pass writes both
 * groups.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

import core.bralalin.products.model.Product;
import core.bralalin.products.model.ProductDetails;
import core.bralalin.products.model.custom.CategoryCustomRequirement;

public class CustomCutBindingImpl extends CustomCutBinding  {

    /**
     * Maps the IDs of views that have no binding expression to slots 9 to 18 of the 19-slot array.
     * The slots below 9 are not listed here and are filled from views that carry binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.custom_cut_title, 9);
        sViewsWithIds.put(R.id.custom_cut_size_label, 10);
        sViewsWithIds.put(R.id.custom_cut_units_list, 11);
        sViewsWithIds.put(R.id.custom_cut_width_spinner, 12);
        sViewsWithIds.put(R.id.custom_cut_ft_entry, 13);
        sViewsWithIds.put(R.id.custom_cut_in_entry, 14);
        sViewsWithIds.put(R.id.custom_cut_price_label, 15);
        sViewsWithIds.put(R.id.custom_cut_add_to_cart_button, 16);
        sViewsWithIds.put(R.id.custom_cut_cuts_in_cart, 17);
        sViewsWithIds.put(R.id.custom_cut_cart_button, 18);
    }
    public final TextView secondaryMeasurementLabel;
    public final TextView inchesLabel;

    /**
     * mapBindings walks the inflated hierarchy and returns 19 views indexed by slot, which the
     * private constructor casts to widget types. A layout whose view at some slot has another type
     * fails here with ClassCastException.
     */
    public CustomCutBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 19, null, sViewsWithIds));
    }
    /**
     * Passes null as the binding component. After super() stores the shared views, it keeps two
     * views of its own, clears the tags of the views it writes and attaches itself to the root
     * with setRootTag.
     */
    private CustomCutBindingImpl(View view, Object[] bindings) {
        super(null, view
            , (Button) bindings[16]
            , (Spinner) bindings[12]
            , (Spinner) bindings[3]
            , (LinearLayout) bindings[1]
            , (TextInputLayout) bindings[13]
            , (TextInputLayout) bindings[14]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[17]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[10]
            , (Button) bindings[18]
            );
        this.heightSpinner.setTag(null);
        this.inputsContainer.setTag(null);
        this.secondaryMeasurementText.setTag(null);
        this.inputsTotal.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.secondaryMeasurementLabel = (TextView) bindings[2];
        this.secondaryMeasurementLabel.setTag(null);
        this.inchesLabel = (TextView) bindings[4];
        this.inchesLabel.setTag(null);
        this.notesLabel.setTag(null);
        this.summaryContainer.setTag(null);
        setRootTag(view);
        // The field initializer has already set mDirtyFlags to all ones, and this call replaces
        // that with 0x4. Bit 0x4 passes both the 0x5 and the 0x6 guards, so the first pass sets
        // visibilities and texts.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (67 == variableId) {
            setProduct((ProductDetails) variable);
            return true;
        }
        if (15 == variableId) {
            setCustomRequirement((CategoryCustomRequirement) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setProduct(ProductDetails details) {
        this.product = details;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }

    @Override
    public final void setCustomRequirement(CategoryCustomRequirement requirement) {
        this.customRequirement = requirement;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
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
        ProductDetails productDetails = product;
        CategoryCustomRequirement customRequirement = this.customRequirement;
        String customRequirementFormattedSecondaryMeasurementCustomCut = null;
        String customRequirementMinPrimaryMeasurementCustomCut = null;
        String customRequirementMaxPrimaryMeasurementCustomCut = null;
        int heightSpinnerVisibility = 0;
        int inputsContainerVisibility = 0;
        int inchesLabelVisibility = 0;
        int summaryContainerVisibility = 0;

        // With a null product every flag stays false: both containers and the spinner become GONE,
        // and the inches label becomes INVISIBLE. Example: a carpet cut that is not a steel cut,
        // with a DTO returning true, gives inputs VISIBLE, summary GONE, spinner VISIBLE and
        // inches label VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
                Product productDTO = null;
                boolean carpetCut = false;
                boolean steelCut = false;
                if (productDetails != null) {
                    productDTO = productDetails.getProductDTO();
                    carpetCut = productDetails.isCarpetCut();
                    steelCut = productDetails.isSteelCut();
                }

                if ((dirtyFlags & 0x5L) != 0) {
                    if (carpetCut) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (steelCut) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                boolean showShowCarpetCutInches = false;
                // A null DTO leaves the flag false, which hides the spinner in the same way as a
                // false value.
                if (productDTO != null) {
                        showShowCarpetCutInches = productDTO.getShowShowCarpetCutInches();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (showShowCarpetCutInches) {
                            dirtyFlags |= 0x50L;
                    }
                    else {
                            dirtyFlags |= 0x28L;
                    }
                }

                inputsContainerVisibility = (carpetCut) ? View.VISIBLE : View.GONE;
                summaryContainerVisibility = (steelCut) ? View.VISIBLE : View.GONE;
                heightSpinnerVisibility = (showShowCarpetCutInches) ? View.VISIBLE : View.GONE;
                // the inches label keeps its space when hidden
                inchesLabelVisibility = (showShowCarpetCutInches) ? View.VISIBLE : View.INVISIBLE;
        }
        // A null requirement leaves all three strings null, and the four text views receive null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (customRequirement != null) {
                    customRequirementMinPrimaryMeasurementCustomCut = customRequirement.getMinPrimaryMeasurementCustomCut();
                    customRequirementMaxPrimaryMeasurementCustomCut = customRequirement.getMaxPrimaryMeasurementCustomCut();
                    customRequirementFormattedSecondaryMeasurementCustomCut = customRequirement.getFormattedSecondaryMeasurementCustomCut();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.heightSpinner.setVisibility(heightSpinnerVisibility);
            this.inputsContainer.setVisibility(inputsContainerVisibility);
            this.inchesLabel.setVisibility(inchesLabelVisibility);
            this.summaryContainer.setVisibility(summaryContainerVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The formatted secondary measurement goes to two views, the max primary value goes to
            // inputsTotal and the min primary value goes to notesLabel.
            TextViewBindingAdapter.setText(this.secondaryMeasurementText, customRequirementFormattedSecondaryMeasurementCustomCut);
            TextViewBindingAdapter.setText(this.inputsTotal, customRequirementMaxPrimaryMeasurementCustomCut);
            TextViewBindingAdapter.setText(this.secondaryMeasurementLabel, customRequirementFormattedSecondaryMeasurementCustomCut);
            TextViewBindingAdapter.setText(this.notesLabel, customRequirementMinPrimaryMeasurementCustomCut);
        }
    }
    // bit 0: product, bit 1: custom requirement, bit 2: invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
