/*
 * Fills the checkout payment form from a CheckoutViewModel. The constructor finds the views, binds
 * the two included layouts and queues a first bind. setViewModel and changes to the two observed
 * LiveData values set dirty bits under synchronized(this) and request a rebind. executeBindings
 * clears the bits, then redraws the phone field's visibility, the billing address text and the
 * card text.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

import com.bralalin.mobile.BR;
import com.bralalin.mobile.R;
import com.bralalin.mobile.checkout.CheckoutViewModel;
import core.bralalin.account.model.AccountAddress;
import core.bralalin.checkout.model.CheckoutCard;
import core.bralalin.checkout.model.PaymentForm;

/**
 * Binding of the checkout payment form.
 * The views are found by id in layout checkout_payment_form (null where it has none), its job name and tax
 * exemption includes bound by theirs. It shows the form's billing address and card (their labels
 * while none is chosen) and asks for a phone only for a billing address without one.
 */
public class CheckoutPaymentFormBindingImpl extends CheckoutPaymentFormBinding {
    /**
     * Bit 1 marks a new view model, bit 2 a full invalidation and bit 4 an observed LiveData
     * change. Non-zero means a rebind is pending.
     */
    public long mDirtyFlags;
    private final TextView billingAddressText;
    private final TextView cardText;

    public CheckoutPaymentFormBindingImpl(View root) {
        super(null, root, root.findViewById(R.id.submit_button), root.findViewById(R.id.header_layout), null, null,
                null, root.findViewById(R.id.title_text), root.findViewById(R.id.method_group),
                root.findViewById(R.id.note_text), root.findViewById(R.id.gift_cards),
                DataBindingUtil.bind(root.findViewById(R.id.job_name_binding), R.layout.job_name_entry),
                root.findViewById(R.id.card_layout), root.findViewById(R.id.phone_number),
                root.findViewById(R.id.card_number_input), root.findViewById(R.id.save_card_check_box),
                root.findViewById(R.id.scroll_view), root.findViewById(R.id.security),
                root.findViewById(R.id.apply_button),
                DataBindingUtil.bind(root.findViewById(R.id.tax_exempt_binding), R.layout.checkout_tax_exempt_segment),
                root.findViewById(R.id.text_message_phone),
                root.findViewById(R.id.billing_check_box), root.findViewById(R.id.error_text),
                root.findViewById(R.id.hint_text), root.findViewById(R.id.cvv_input),
                root.findViewById(R.id.clear_button));
        // These two texts are not fields of the base binding, so this class looks them up and
        // keeps them itself.
        billingAddressText = root.findViewById(R.id.billing_address_text);
        cardText = root.findViewById(R.id.card_text);
        // Tags the root with this binding, then queues the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(CheckoutViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is reported as not belonging to this layout.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((CheckoutViewModel) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than adds to the bits, which is harmless since each pass redraws all
            // views.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        synchronized (this) {
            // Every change in the payment form or the selected card sets bit 4. Returning true
            // tells the base class to rebind.
            mDirtyFlags |= 4L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared first, so a change made while this pass runs queues another one.
            mDirtyFlags = 0L;
        }
        CheckoutViewModel model = viewModel;
        // With no model nothing is registered or drawn.
        if (model == null) return;
        // Id 0 observes the payment form and id 1 the selected card. Registering a different
        // LiveData under the same id replaces the old observer.
        updateLiveDataRegistration(0, model.getPaymentForm());
        updateLiveDataRegistration(1, model.getMediatorLiveData());
        PaymentForm form = model.getPaymentForm().getValue();
        CheckoutCard card = model.getMediatorLiveData().getValue();
        AccountAddress address = form == null ? null : form.getSelectedAddress();
        // Shown only when a form exists and requires a phone number. Every other case, including
        // no form, uses GONE, so the field takes no space.
        phoneNumber.setVisibility(form != null && form.getRequiresPhoneNumber() ? View.VISIBLE : View.GONE);
        // Without an address, including when there is no form, the select-address string resource
        // is shown.
        if (address != null) billingAddressText.setText(address.getAddressDisplay());
        else billingAddressText.setText(R.string.select_billing_address);
        // The card comes only from the mediator LiveData. A null card, or one without a masked
        // number, shows the add-card label.
        if (card != null && card.getMaskedCardNumber() != null) cardText.setText(card.getMaskedCardNumber());
        else cardText.setText(R.string.add_credit_card);
    }
}
