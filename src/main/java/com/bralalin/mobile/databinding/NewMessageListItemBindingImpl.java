package com.bralalin.mobile.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.BR;

import core.bralalin.messsagecenter.model.PushNotificationDBO;

/**
 * Dirty bits: 1 is the message and 2 a full invalidate. Slots: 0 the root, 1 the title, 2 the date.
 */
public class NewMessageListItemBindingImpl extends NewMessageListItemBinding {
    private long dirtyFlags = -1L;

    public NewMessageListItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(root, 3, null, null));
    }

    private NewMessageListItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[1], (TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.message == variableId) {
            setMessage((PushNotificationDBO) value);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public void setMessage(PushNotificationDBO message) {
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.message);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 3L) == 0L) return;
        PushNotificationDBO message = this.message;
        TextViewBindingAdapter.setText(titleText, message == null ? null : message.getFormattedTitle());
        titleText.setTypeface(null, message != null && !message.isRead() ? Typeface.BOLD : Typeface.NORMAL);
        TextViewBindingAdapter.setText(dateText, message == null ? null : message.getRelativeDisplayDate());
    }
}
