/*
 * Shows the selected tax exemption text and a status icon taken from a PaymentForm. setPaymentForm
 * stores the form, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings recomputes both views whenever either bit is pending (mask 0x3). The icon
 * becomes INVISIBLE rather than GONE when the form has no valid exemptions, so it keeps its space
 * in the layout.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import core.bralalin.checkout.model.PaymentForm;

public class CheckoutTaxExemptSegmentBindingImpl extends CheckoutTaxExemptSegmentBinding {

    /**
     * Views located by resource id rather than by tag; the segment view goes to slot 3, which no
     * field here keeps.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkout_tax_exempt_segment_view, 3);
    }

    
        public final ImageView statusIcon;
    
        public final TextView taxExemptText;
    
    /**
     * Bits: 0x1 paymentForm, 0x2 full rebind, guarded by synchronized(this); -1 until the
     * constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;
    public CheckoutTaxExemptSegmentBindingImpl(View root) {
        // Maps four slots: 0 container, 1 text, 2 icon, 3 the segment view found by id.
        this(root, ViewDataBinding.mapBindings(root, 4, null, sViewsWithIds));
    }

    private CheckoutTaxExemptSegmentBindingImpl(View root, Object[] bindings) {
        super(null, root,  (RelativeLayout) bindings[0] );
        
        this.taxExemptText = (TextView) bindings[1];
        this.taxExemptText.setTag(null);
        this.statusIcon = (ImageView) bindings[2];
        this.statusIcon.setTag(null);
        // Each setTag(null) clears the tag the view was located by during mapping.
        this.container.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; the views stay unbound until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setPaymentForm(PaymentForm PaymentForm) {
        
        this.paymentForm = PaymentForm;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * @return true if the variable id belongs to this layout and was set.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Only id 59 is accepted; any other id changes nothing and returns false.
        boolean variableSet = true;
        if (59 == variableId) {
            setPaymentForm((PaymentForm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxPaymentFormHasValidTaxExemptions = 0;
        PaymentForm paymentForm = this.paymentForm;
        CharSequence paymentFormSelectedTaxExemptText = null;
        boolean paymentFormHasValidTaxExemptions = false;


        if ((dirtyFlags & 0x3L) != 0) {

                // A null form leaves the text null and the flag false, so the icon becomes
                // INVISIBLE.
                if (paymentForm != null) {
                    // read paymentForm.getSelectedTaxExemptText()
                    paymentFormSelectedTaxExemptText = paymentForm.getSelectedTaxExemptText();
                    // read paymentForm?.hasValidTaxExemptions
                    paymentFormHasValidTaxExemptions = paymentForm.getHasValidTaxExemptions();
                }
                if(paymentFormHasValidTaxExemptions) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }


                // read paymentForm?.hasValidTaxExemptions ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxPaymentFormHasValidTaxExemptions = paymentFormHasValidTaxExemptions ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // read paymentForm.getSelectedTaxExemptText()
            TextViewBindingAdapter.setText(this.taxExemptText, paymentFormSelectedTaxExemptText);
            // read paymentForm?.hasValidTaxExemptions ? View.VISIBLE : View.INVISIBLE
            this.statusIcon.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPaymentFormHasValidTaxExemptions);
        }
    }
    
}
