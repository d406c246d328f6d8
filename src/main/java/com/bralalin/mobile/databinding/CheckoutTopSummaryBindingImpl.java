/*
 * Binds a PaymentOrderSummary onto a checkout summary block: a total label, an amount, a pricing
 * message and the visibility of an inner layout. The constructor maps the view tree into an array
 * once, takes the views out by index, clears their tags and marks everything dirty so that the
 * first pass draws. setOrderSummary, or setVariable with id 54, stores the summary, sets dirty bit
 * 1 and requests a rebind. executeBindings later takes a copy of the dirty bits, clears them and
 * pushes the derived values to the views. The dirtyFlags field is shared between the setter and
 * the binding pass, and each access to it is guarded by synchronizing on the instance.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.checkout.model.PaymentOrderSummary;

public class CheckoutTopSummaryBindingImpl extends CheckoutTopSummaryBinding {

    /**
     * Gives the view with id subtotal slot 5 in the array that mapBindings fills; the other slots
     * come from tags on the views.
     */
    public static final SparseIntArray viewIdIndexMap;

    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.subtotal, 5);
    }


    /**
     * Bit 1 marks a new order summary and bit 2 a full refresh; bits 4 to 128 are only set on the
     * local copy in executeBindings. The starting value of -1 is replaced by 2 when the
     * constructor calls invalidateAll().
     */
    public long dirtyFlags = -1;
    public final LinearLayout summaryLayout;
    public final TextView amountText;
    public final AppCompatTextView pricingMessageView;

    public CheckoutTopSummaryBindingImpl(View view) {
        // Six slots hold the root and five child views.
        this(view, ViewDataBinding.mapBindings(view, 6, null, viewIdIndexMap));
    }

    // The views are mapped first so they can be handed to the superclass constructor.
    private CheckoutTopSummaryBindingImpl(View view, Object[] bindings) {
        // Slot 5 holds the subtotal view and slot 2 a TextView, and both are passed to the
        // superclass constructor; totalView, whose tag is cleared below, is a superclass field.
        super(null, view, (TextView) bindings[5], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        summaryLayout = (LinearLayout) bindings[1];
        summaryLayout.setTag(null);
        amountText = (TextView) bindings[3];
        amountText.setTag(null);
        pricingMessageView = (AppCompatTextView) bindings[4];
        pricingMessageView.setTag(null);
        totalView.setTag(null);
        setRootTag(view);
        // Marks everything dirty, so the first executeBindings() pass fills every view even if no
        // summary is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change still waits for executeBindings().
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-refresh bit, and any test against mask 3 sees it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            // Because the flags are cleared under the lock, a setter that runs during this pass
            // sets a fresh bit for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }

        PaymentOrderSummary orderSummary = this.orderSummary;

        // Mask 3 is non-zero for a new summary (bit 1) or a full refresh (bit 2).
        long dirtyFlagsSections = localDirtyFlags & 3;

        String amount = null;
        String pricingMessage = null;
        String totalLabel = null;
        int summaryLayoutVisibility = 0;
        boolean usePayTotal = false;

        if (dirtyFlagsSections != 0) {
            Double payTotal = null;
            boolean noSummary = orderSummary == null;

            if (orderSummary != null) {
                pricingMessage = orderSummary.getPricingMessage();
                payTotal = orderSummary.getPayTotal();
            }

            if (dirtyFlagsSections != 0) {
                localDirtyFlags |= noSummary ? 32 : 16;
            }

            // usePayTotal is true when there is no pay total, which includes a null summary; in
            // that case the amount shown is the formatted subtotal.
            usePayTotal = payTotal == null;
            // INVISIBLE keeps the layout's space when there is no summary.
            summaryLayoutVisibility = noSummary ? View.INVISIBLE : View.VISIBLE;

            if ((localDirtyFlags & 3) != 0) {
                // 136 is 128|8 and 68 is 64|4. Bit 8 asks for the formatted subtotal below and bit
                // 4 for the formatted pay total. Example: a summary whose getPayTotal() returns
                // 12.5 gives usePayTotal false, sets 68, reads getFormattedPayTotal() and labels
                // the amount with checkout_order_total.
                localDirtyFlags |= usePayTotal ? 136 : 68;
            }

            int stringId = usePayTotal ? R.string.checkout_pay_total : R.string.checkout_order_total;
            totalLabel = totalView.getResources().getString(stringId);
        }

        String payTotal = null;
        if ((localDirtyFlags & 4) != 0 && orderSummary != null) {
            payTotal = orderSummary.getFormattedPayTotal();
        }

        String formattedSubtotal = null;
        if ((localDirtyFlags & 8) != 0 && orderSummary != null) {
            formattedSubtotal = orderSummary.getFormattedSubtotal();
        }

        if ((localDirtyFlags & 3) != 0) {
            // With a null summary both formatted values stay null, so the amount text is cleared
            // even though usePayTotal is true.
            amount = usePayTotal ? formattedSubtotal : payTotal;
        }

        if ((localDirtyFlags & 3) != 0) {
            summaryLayout.setVisibility(summaryLayoutVisibility);
            TextViewBindingAdapter.setText(amountText, amount);
            DataBinderKt.setTextValue(pricingMessageView, pricingMessage);
            TextViewBindingAdapter.setText(totalView, totalLabel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 54 is the id of the orderSummary variable; any other id returns false to show that it is
        // not handled here.
        if (54 == variableId) {
            setOrderSummary((PaymentOrderSummary) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setOrderSummary(PaymentOrderSummary orderSummary) {
        // The field is written before the dirty bit so the next executeBindings() pass reads the new summary.
        this.orderSummary = orderSummary;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies listeners of property 54 before the rebind is scheduled.
        notifyPropertyChanged(54);
        requestRebind();
    }
}
