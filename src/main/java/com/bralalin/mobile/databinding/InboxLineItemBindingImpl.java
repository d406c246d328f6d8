/*
 * Binds one inbox row from the PushNotificationDBO in mNotification. The relative date and
 * formatted title go into their text views, and the read indicator is visible for unread
 * notifications and invisible for read ones. setVariable() with id 45 sets bit 0x1 and
 * invalidateAll() sets 0x2. executeBindings() takes and clears both bits under the lock and
 * updates all three views when either is set.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;

import core.bralalin.messsagecenter.model.PushNotificationDBO;

public class InboxLineItemBindingImpl extends InboxLineItemBinding {

    /**
     * inboxTitleSeparator is registered at slot 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * No initializer here, so it starts at 0 and nothing is pending until setVariable() or
     * invalidateAll() sets a bit.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.inboxTitleSeparator, 4);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PushNotificationDBO notification = mNotification;
        long notificationDirty = dirtyFlags & 0x3L;
        String notificationRelativeDisplayDate = null;
        // Defaults to 0, which is View.VISIBLE, and changes only when the notification is read.
        int notificationIsReadAndroidInvisibleAndroidVISIBLE = 0;
        String notificationFormattedTitle;

        // Example: setVariable(45, n) with an unread n leaves flags at 0x1, so date and title are
        // read from n and the indicator stays visible. With a read n, the indicator becomes
        // View.INVISIBLE.
        if (notificationDirty != 0L) {
            boolean notificationIsRead;
            // A null notification gives null texts and counts as unread, so the indicator is
            // shown.
            if (notification != null) {
                notificationRelativeDisplayDate = notification.getRelativeDisplayDate();
                notificationFormattedTitle = notification.getFormattedTitle();
                notificationIsRead = notification.isRead();
            } else {
                notificationFormattedTitle = null;
                notificationIsRead = false;
            }
            if (notificationDirty != 0L) {
                // 0x8 and 0x4 record on the local copy whether the read branch was taken;
                // mDirtyFlags is not changed.
                dirtyFlags |= notificationIsRead ? 0x8L : 0x4L;
            }
            // Read notifications hide the indicator but keep its space
            if (notificationIsRead) {
                notificationIsReadAndroidInvisibleAndroidVISIBLE = View.INVISIBLE;
            }
        } else {
            notificationFormattedTitle = null;
        }
        // The same 0x3 mask as above, so all three views are written together.
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.relativeDateText, notificationRelativeDisplayDate);
            TextViewBindingAdapter.setText(this.titleText, notificationFormattedTitle);
            this.readIndicator.setVisibility(notificationIsReadAndroidInvisibleAndroidVISIBLE);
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
            // Replaces any pending bits with 0x2, which the 0x3 mask still catches, so the next
            // pass rewrites every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (45 == variableId) {
            // Assigned before bit 0x1 is set, so the next executeBindings() reads the new value.
            mNotification = (PushNotificationDBO) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(45);
            requestRebind();
            return true;
        }
        return false;
    }

    public InboxLineItemBindingImpl(View root, ImageView readIndicator, TextView relativeDateText,
            TextView titleText, @Nullable DataBindingComponent bindingComponent) {
        super(root, readIndicator, relativeDateText, titleText, bindingComponent);
    }
}
