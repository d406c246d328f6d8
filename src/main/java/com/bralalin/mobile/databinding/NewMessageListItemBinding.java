package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.messsagecenter.model.PushNotificationDBO;

/**
 * One message of the message center: its title, bold while unread, and when it was sent.
 */
public abstract class NewMessageListItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView dateText;
    public PushNotificationDBO message;

    public NewMessageListItemBinding(DataBindingComponent component, View root, TextView titleText, TextView dateText) {
        super(root, component, 0);
        this.titleText = titleText;
        this.dateText = dateText;
    }

    public abstract void setMessage(PushNotificationDBO message);
}
