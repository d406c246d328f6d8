/*
 * Binds an AccountAddress to a single RadioButton that is also the layout root. The button's text
 * is the formatted address turned into a Spanned, and its tag is the address id. setVariable()
 * with id 4 stores the address and sets dirty bit 0, and invalidateAll() sets bit 1.
 * executeBindings() takes and clears the flags under the lock, then writes the button when either
 * bit is set.
 */
package com.bralalin.mobile.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.account.model.AccountAddress;
import core.bralalin.checkout.modelv2.DeliveryDetailsFormKt;
import core.utils.HtmlUtilsJvm;

public class CheckoutSelectDeliveryAddressRadioCellBindingImpl extends CheckoutSelectDeliveryAddressRadioCellBinding  {

    // views
    public final android.widget.RadioButton radioButton;

    public CheckoutSelectDeliveryAddressRadioCellBindingImpl(View root) {
        // One slot and no id table: the root itself is the only bound view, at index 0.
        this(root, ViewDataBinding.mapBindings(root, 1, null, null));
    }
    private CheckoutSelectDeliveryAddressRadioCellBindingImpl(View root, Object[] bindings) {
        super(root, null, 0
            );
        this.radioButton = (android.widget.RadioButton) bindings[0];
        // The tag is cleared here and later set to the address id by executeBindings().
        this.radioButton.setTag(null);
        setRootTag(root);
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
        // Id 4 is the account address; any other id returns false.
        if (4 == variableId) {
            this.mAccountAddress = (AccountAddress) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Spanned stringHtmlToSpannedOrNull = null;
        AccountAddress accountAddress = mAccountAddress;
        String accountAddressGetAddressId = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // read DeliveryDetailsFormKt.getHTMLStringValue(accountAddress, true)
                String htmlStringValue = null;
                // read accountAddress.addressId
                if (accountAddress != null) {
                    // formatAddress(accountAddress, true) gives the string that toSpannedOrNull()
                    // turns into the button text.
                    htmlStringValue = DeliveryDetailsFormKt.formatAddress(accountAddress, true);
                    accountAddressGetAddressId = accountAddress.getAddressId();
                }
                // read htmlStringValue.toSpannedOrNull()
                stringHtmlToSpannedOrNull = HtmlUtilsJvm.toSpannedOrNull(htmlStringValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null address leaves the id null, so the tag is cleared again.
            this.radioButton.setTag(accountAddressGetAddressId);
            TextViewBindingAdapter.setText(this.radioButton, stringHtmlToSpannedOrNull);
        }
    }
    // dirty flag: bit 0 account address changed, bit 1 rebind all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
