package com.bralalin.mobile.databinding;

import android.view.View;
import androidx.databinding.DataBindingUtil;

import com.bralalin.mobile.BR;
import com.bralalin.mobile.R;
import com.bralalin.mobile.checkout.CheckoutViewModel;

/**
 * Binding of the checkout payment form.
 * The views are found by id in layout checkout_payment_form (null where it has none), its job name and tax
 * exemption includes bound by theirs; the layout binds no expression,
 * so a rebind only clears the dirty flags.
 */
public class CheckoutPaymentFormBindingImpl extends CheckoutPaymentFormBinding {
    public long mDirtyFlags;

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
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((CheckoutViewModel) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
