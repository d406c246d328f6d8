/*
 * Renders an OrderHistoryDetail into three TextViews: location, display date and status.
 * setVariable stores the detail, raises dirty bit 0x1 and requests a rebind, while invalidateAll
 * raises 0x2. executeBindings copies and clears the bits under the lock and writes all three texts
 * when either bit is set.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.orders.model.OrderHistoryDetail;

public class TrackingHistorySummaryCellBindingImpl extends TrackingHistorySummaryCellBinding  {

    /**
     * Starts at 0 because the constructor does not invalidate, so nothing is written until
     * invalidateAll or setVariable raises a bit.
     */
    public long mDirtyFlags;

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
        // Only id 31 is accepted. Other ids return false, and a value that is not an
        // OrderHistoryDetail fails the cast.
        if (31 == variableId) {
            this.mOrderHistoryDetail = (OrderHistoryDetail) variable;
            synchronized(this) {
                // OR-ing keeps any pending 0x2, so invalidateAll followed by setVariable leaves
                // 0x3 for one pass.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(31);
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
        String orderHistoryDetailGetStatus = null;
        String orderHistoryDetailGetLocation = null;
        OrderHistoryDetail orderHistoryDetail = mOrderHistoryDetail;
        String orderHistoryDetailGetDisplayDate = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null detail all three strings stay null, so the location, date and status
                // texts are emptied.
                if (orderHistoryDetail != null) {
                    // read orderHistoryDetail.getStatus()
                    orderHistoryDetailGetStatus = orderHistoryDetail.getStatus();
                    // read orderHistoryDetail.getLocation()
                    orderHistoryDetailGetLocation = orderHistoryDetail.getLocation();
                    // read orderHistoryDetail.getDisplayDate()
                    orderHistoryDetailGetDisplayDate = orderHistoryDetail.getDisplayDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.locationText, orderHistoryDetailGetLocation);
            TextViewBindingAdapter.setText(this.dateText, orderHistoryDetailGetDisplayDate);
            TextViewBindingAdapter.setText(this.statusText, orderHistoryDetailGetStatus);
        }
    }

    /**
     * Only stores the views; it neither tags the root nor invalidates.
     */
    public TrackingHistorySummaryCellBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView locationText, TextView dateText, TextView statusText) {
        super(bindingComponent, root, locationText, dateText, statusText);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): orderHistoryDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
