/*
 * Fills a gift card row's number text and applied-balance text from a GiftCard. The constructor
 * maps the inflated views into a four-slot array, keeps the two text views and requests a full
 * rebind. setVariable or setGiftCard then flag a change and request another rebind.
 * executeBindings takes the flags and writes both texts together, so they always come from the
 * same card.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import core.bralalin.checkout.model.GiftCard;

/**
 * Dirty bits are 1 when giftCard is set and 2 for a full rebind from invalidateAll(). executeBindings() acts when either is
 * set, which is mask 3.
 */
public class CheckoutGiftcardCellBindingImpl extends CheckoutGiftcardCellBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.remove_button, 3);
    }


    public final TextView numberText;

    public final TextView balanceText;

    /**
     * Starts as -1, with every bit set, but the constructor's closing invalidateAll() replaces it
     * with 2.
     */
    public long dirtyFlags;


    public CheckoutGiftcardCellBindingImpl(View root) {
        this(null, root, ViewDataBinding.mapBindings(root, 4, null, viewIds));
    }

    private CheckoutGiftcardCellBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ImageButton) bindings[3]);
        this.dirtyFlags = -1L;

        ((LinearLayout) bindings[0]).setTag(null);

        this.numberText = (TextView) bindings[1];
        this.numberText.setTag(null);

        this.balanceText = (TextView) bindings[2];
        this.balanceText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copied and zeroed under the lock, so a setGiftCard() call during this pass flags the
        // next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        GiftCard giftCard = this.giftCard;
        String appliedBalance = null;
        String cardNumber = null;

        // A null giftCard leaves both strings null, so the texts are cleared rather than kept.
        if ((dirtyFlags & 3L) != 0 && giftCard != null) {
            appliedBalance = giftCard.getFormattedAppliedBalance();
            cardNumber = giftCard.getDisplayNumber();
        }

        // Example: setGiftCard(card) sets bit 1, and 1 & 3 = 1, so numberText gets
        // card.getDisplayNumber() and balanceText gets getFormattedAppliedBalance().
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.numberText, cardNumber);
            TextViewBindingAdapter.setText(this.balanceText, appliedBalance);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(int index, int bindingVariableId, Object observableFieldLiveData) {
        // The base constructor reserves no observed-field slots, so there is never a field change
        // to handle.
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, Object data) {
        if (27 == variableId) {
            this.setGiftCard((GiftCard) data);
            return true;
        }
        return false;
    }

    private void setGiftCard(GiftCard giftCard) {
        // Marks bit 1 so the next executeBindings() rewrites both texts.
        this.giftCard = giftCard;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Listeners hear of id 27 at once, but the texts change only when executeBindings() runs.
        notifyPropertyChanged(27);
        requestRebind();
    }

}
