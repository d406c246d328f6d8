/*
 * Shows one group of an account store order: a delivery or pickup heading, the get-it type, the
 * destination address and, when a pickup delegate email exists, the delegate's name and email.
 * setOrder raises bit 1 and invalidateAll sets bit 2. executeBindings takes the flags under the
 * lock, recomputes all texts and visibilities when either bit is set, and then flushes the two
 * included divider bindings on every pass. No fields are observed, so only setOrder and
 * invalidateAll cause a rebind.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.bralalin.mobile.R;

import core.bralalin.orders.model.AccountOrderAddress;
import core.bralalin.orders.model.AccountStoreOrder;

import unnamed.ValueUtils;

/**
 * Binds an AccountStoreOrder to a group cell that has two included dividers. Bit 1 is setOrder and
 * bit 2 is a full refresh from invalidateAll(), so mask 3 means either.
 */
public class OrderDetailGroupCellBindingImpl extends OrderDetailGroupCellBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    /**
     * Shows the delivery or pickup heading.
     */
    public final TextView pickupTypeText;
    /**
     * Shows the get-it type line, hidden when the type is null.
     */
    public final TextView mOldValue;
    /**
     * Shows the destination address.
     */
    public final TextView mOldValue1;
    /**
     * Holds the delegate lines and the two dividers, hidden when the delegate email is null.
     */
    public final LinearLayout mOldValue4;
    public final DividerHorizontalBinding firstDivider;
    public final DividerHorizontalBinding secondDivider;
    public final TextView mOldValue2;
    public final TextView mOldValue3;

    static {
        // The LinearLayout in slot 4 includes divider_horizontal twice, into slots 7 and 8.
        sIncludedLayouts.setIncludes(4, new String[] {"divider_horizontal", "divider_horizontal"}, new int[] {7, 8},
                new int[] {R.layout.divider_horizontal, R.layout.divider_horizontal});
        sViewsWithIds = new SparseIntArray();
        // The view with id tilPickupAddress fills slot 9 and becomes the products RecyclerView.
        sViewsWithIds.put(R.id.tilPickupAddress, 9);
    }

    public OrderDetailGroupCellBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 10, sIncludedLayouts, sViewsWithIds));
    }

    // The bound views are mapped once and then handed to the superclass.
    private OrderDetailGroupCellBindingImpl(View view, Object[] bindings) {
        // Only the products list goes to the superclass; the other views are kept in this class's
        // own fields.
        super(null, view, (RecyclerView) bindings[9]);
        ((MaterialCardView) bindings[0]).setTag(null);
        pickupTypeText = (TextView) bindings[1];
        pickupTypeText.setTag(null);
        mOldValue = (TextView) bindings[2];
        mOldValue.setTag(null);
        mOldValue1 = (TextView) bindings[3];
        mOldValue1.setTag(null);
        mOldValue4 = (LinearLayout) bindings[4];
        mOldValue4.setTag(null);
        firstDivider = (DividerHorizontalBinding) bindings[7];
        // Each divider is linked back, so its rebind requests run through this binding.
        if (firstDivider != null) {
            firstDivider.mContainingBinding = this;
        }
        secondDivider = (DividerHorizontalBinding) bindings[8];
        if (secondDivider != null) {
            secondDivider.mContainingBinding = this;
        }
        mOldValue2 = (TextView) bindings[5];
        mOldValue2.setTag(null);
        mOldValue3 = (TextView) bindings[6];
        mOldValue3.setTag(null);
        setRootTag(view);
        // Runs after the dividers are linked, so the first pass binds every view and flushes both
        // dividers.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step keeps a setOrder made during
            // binding for the next pass.
            mDirtyFlags = 0L;
        }
        AccountStoreOrder order = this.order;
        long orderDirty = dirtyFlags & 3L;
        String headerText = null;
        int typeVisibility = 0;
        String orderPickUpDelegateEmail;
        String typeText;
        String orderPickUpDelegateName;
        String addressText;
        int delegateVisibility;
        if (orderDirty != 0L) {
            boolean delivery;
            AccountOrderAddress destinationAddress;
            String getItTypeDisplay;
            // A null order gives a pickup heading, null texts, and hidden type and delegate lines.
            if (order != null) {
                delivery = order.getDelivery();
                destinationAddress = order.getDestinationAddress();
                getItTypeDisplay = order.getGetItTypeDisplay();
                orderPickUpDelegateEmail = order.getOrderPickUpDelegateEmail();
                orderPickUpDelegateName = order.getOrderPickUpDelegateName();
            } else {
                orderPickUpDelegateName = null;
                destinationAddress = null;
                getItTypeDisplay = null;
                orderPickUpDelegateEmail = null;
                delivery = false;
            }
            if (orderDirty != 0L) {
                dirtyFlags |= delivery ? 32L : 16L;
            }
            // A delivery order gets "Items Being Delivered"; any other, including a null order,
            // gets "Items Being Picked Up".
            String title = delivery ? "Items Being Delivered" : "Items Being Picked Up";
            typeText = ValueUtils.concatStrings(" - ", getItTypeDisplay);
            // Only null hides the type line: an empty display string leaves it visible, showing
            // whatever concatStrings returns.
            boolean noGetItType = getItTypeDisplay == null;
            boolean noDelegateEmail = orderPickUpDelegateEmail == null;
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= noGetItType ? 128L : 64L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= noDelegateEmail ? 8L : 4L;
            }
            String address = null;
            // fullAddress(true) is called only for a non-null address; otherwise the address text
            // is null.
            if (destinationAddress != null) {
                address = destinationAddress.fullAddress(true);
            }
            addressText = address;
            headerText = title;
            // Visibility depends on the email alone, so a delegate name with no email stays
            // hidden.
            delegateVisibility = noDelegateEmail ? 8 : 0;
            typeVisibility = noGetItType ? 8 : 0;
        } else {
            addressText = null;
            orderPickUpDelegateName = null;
            typeText = null;
            orderPickUpDelegateEmail = null;
            delegateVisibility = 0;
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(pickupTypeText, headerText);
            mOldValue.setVisibility(typeVisibility);
            TextViewBindingAdapter.setText(mOldValue, typeText);
            TextViewBindingAdapter.setText(mOldValue1, addressText);
            mOldValue4.setVisibility(delegateVisibility);
            TextViewBindingAdapter.setText(mOldValue2, orderPickUpDelegateName);
            TextViewBindingAdapter.setText(mOldValue3, orderPickUpDelegateEmail);
        }
        // The dividers flush on every pass, even when this binding had nothing of its own to
        // update.
        firstDivider.executePendingBindings();
        secondDivider.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reports pending work if this binding or either divider has work.
        if (firstDivider.hasPendingBindings()) {
            return true;
        }
        if (secondDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2, which drops a pending bit 1; mask 3 still covers every view.
            mDirtyFlags = 2L;
        }
        firstDivider.invalidateAll();
        secondDivider.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so nothing is handled here.
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstDivider.setLifecycleOwner(lifecycleOwner);
        secondDivider.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 100, the id that setOrder reports, is accepted; other ids return false.
        if (100 == variableId) {
            setOrder((AccountStoreOrder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setOrder(AccountStoreOrder order) {
        this.order = order;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }
}
