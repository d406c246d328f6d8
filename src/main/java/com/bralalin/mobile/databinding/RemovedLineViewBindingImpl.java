/*
 * Shows a notice listing items removed from a shopping cart and hides the whole layout when there
 * is nothing to report. setCart stores the cart, marks bit 0 and requests a rebind.
 * executeBindings then reads the removed-items text and the removed-lines list and sets the
 * message and the layout's visibility together. The layout is visible only when the cart exists
 * and its removed-lines list is non-null with at least one entry.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.cart.model.ShoppingCart;
import core.bralalin.cart.model.ShoppingCartLine;

import java.util.List;

import unnamed.ValueUtils;

public class RemovedLineViewBindingImpl extends RemovedLineViewBinding {
    // Bit 0: cart, bit 1: full rebind
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView messageView;

    public RemovedLineViewBindingImpl(View root) {
        // With no id map, mapBindings finds both views by binding tags: slot 0 is the root
        // LinearLayout and slot 1 the message text.
        this(root, ViewDataBinding.mapBindings(root, 2, null, null));
    }

    private RemovedLineViewBindingImpl(View root, Object[] bindings) {
        super(root, null, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView = (TextView) bindings[1];
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ShoppingCart cart = mCart;
        long cartChanged = dirtyFlags & 3L;
        int hideView = 1;
        String cartRemovedItemsAsDelimitedString = null;
        List<ShoppingCartLine> cartRemovedLines = null;
        int visibility = 0;
        int removedLinesMissing;
        String message;
        if (cartChanged != 0L) {
            if (cart != null) {
                // Both values come from the same cart; with a null cart they stay null, and the
                // message is built from the fixed prefix and null through
                // ValueUtils.concatStrings.
                cartRemovedItemsAsDelimitedString = cart.getRemovedItemsAsDelimitedString(-1);
                cartRemovedLines = cart.getRemovedLines();
            } else {
                cartRemovedLines = null;
            }
            message = ValueUtils.concatStrings("The following items are unavailable and have been removed from your cart:\n",
                    cartRemovedItemsAsDelimitedString);
            if (cartRemovedLines == null) {
                removedLinesMissing = 1;
            } else {
                removedLinesMissing = 0;
            }
            if (cartChanged != 0L) {
                // Bit 4 enables the size check below only when a removed-lines list exists; a
                // missing list sets bit 8 instead, and the view stays hidden.
                if (removedLinesMissing != 0) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        } else {
            message = null;
            removedLinesMissing = 0;
        }
        // noRemovedLines is 1 only for a non-null, empty list. For example, size 0 gives 1 and
        // hides the view, while size 2 gives 0 and shows it.
        int noRemovedLines = (dirtyFlags & 4L) != 0L
                && (cartRemovedLines != null ? cartRemovedLines.size() : 0) == 0 ? 1 : 0;
        long cartChangedAfterReads = dirtyFlags & 3L;
        if (cartChangedAfterReads != 0L) {
            // hideView starts at 1, so a null cart or a null list keeps the layout hidden;
            // otherwise hiding follows the empty check.
            if (removedLinesMissing == 0) {
                hideView = noRemovedLines;
            }
            if (cartChangedAfterReads != 0L) {
                dirtyFlags |= hideView != 0 ? 32L : 16L;
            }
            if (hideView != 0) {
                // 8 is View.GONE, so a hidden notice takes no layout space; otherwise visibility
                // stays 0, which is View.VISIBLE.
                visibility = 8;
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            // Visibility and message are applied together whenever the cart changes or a full
            // rebind is requested.
            this.rootLayout.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.messageView, message);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone matches the 3L masks in executeBindings, so a full rebind recomputes
            // both visibility and message.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 8 is accepted; other ids return false.
        if (8 == variableId) {
            setCart((ShoppingCart) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setCart(ShoppingCart cart) {
        this.mCart = cart;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }
}
