/*
 * Binds one GiftCard into a cell by writing its display number and formatted applied balance into
 * two text views. The constructor maps four view slots, clears the tags of the views it binds and
 * calls invalidateAll(). setVariable() records a new card as bit 0x1 and invalidateAll() records a
 * full rebind as bit 0x2. executeBindings() takes and clears the bits under the lock and rewrites
 * both texts when either bit is set.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.google.android.material.card.MaterialCardView;

import core.bralalin.checkout.model.GiftCard;

public class CheckoutGiftCardCellV2BindingImpl extends CheckoutGiftCardCellV2Binding  {

    /**
     * Maps the remove button's id to slot 3, so mapBindings() finds that view by its id and fills
     * the slot that the parent constructor reads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.remove_button, 3);
    }
    /**
     * Starts at -1 so the binding counts as pending until the constructor's invalidateAll() sets
     * 0x2.
     */
    public long mDirtyFlags = -1L;
    public final TextView displayNumberText;
    public final TextView appliedBalanceText;

    public CheckoutGiftCardCellV2BindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(root, 4, null, sViewsWithIds));
    }

    private CheckoutGiftCardCellV2BindingImpl(View root, Object[] bindings) {
        super(null, root, (ImageButton) bindings[3]);
        ((MaterialCardView) bindings[0]).setTag(null);
        displayNumberText = (TextView) bindings[1];
        displayNumberText.setTag(null);
        appliedBalanceText = (TextView) bindings[2];
        appliedBalanceText.setTag(null);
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
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Only variable id 27 is accepted; other ids return false.
        if (27 == variableId) {
            this.mGiftCard = (GiftCard) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(27);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String giftCardFormattedAppliedBalance = null;
        String giftCardDisplayNumber = null;

        GiftCard giftCard = mGiftCard;
        if ((dirtyFlags & 0x3L) != 0) {
                // A null card leaves both strings null, so the texts are cleared rather than kept
                // from a previous card.
                if (giftCard != null) {
                    giftCardFormattedAppliedBalance = giftCard.getFormattedAppliedBalance();
                    giftCardDisplayNumber = giftCard.getDisplayNumber();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.displayNumberText, giftCardDisplayNumber);
            TextViewBindingAdapter.setText(this.appliedBalanceText, giftCardFormattedAppliedBalance);
        }
    }
}
