package com.bralalin.mobile.databinding;

import android.view.View;

import com.bralalin.mobile.BR;
import com.bralalin.mobile.R;
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2;

/**
 * Binding of the checkout landing screen (checkout v2).
 * The views are found by id in layout checkout_landing (null where it has none); the layout binds no expression,
 * so a rebind only clears the dirty flags.
 */
public class CheckoutLandingBindingImpl extends CheckoutLandingBinding {
    public long mDirtyFlags;

    public CheckoutLandingBindingImpl(View root) {
        super(null, root, root.findViewById(R.id.header_layout), root.findViewById(R.id.summary_card),
                root.findViewById(R.id.address_layout), root.findViewById(R.id.payment_layout), null, null, null,
                root.findViewById(R.id.coupon_card), null, root.findViewById(R.id.shipping_group), null,
                root.findViewById(R.id.shipping_layout), null, root.findViewById(R.id.gift_card_card), null, null,
                null, null, null, root.findViewById(R.id.terms_layout), null, root.findViewById(R.id.policy_text),
                null, root.findViewById(R.id.place_order_button), null, null, null, null, null, null, null,
                root.findViewById(R.id.pick_up_layout), root.findViewById(R.id.please_note),
                root.findViewById(R.id.use_selected_store), root.findViewById(R.id.terms));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(CheckoutViewModelV2 viewModel) {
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
        setViewModel((CheckoutViewModelV2) variable);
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
