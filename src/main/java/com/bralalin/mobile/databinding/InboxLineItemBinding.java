/*
 * Abstract data binding base for an inbox row: title, relative date and read-indicator image, plus
 * the notification they are bound from.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.messsagecenter.model.PushNotificationDBO;

public abstract class InboxLineItemBinding extends ViewDataBinding {
	@NonNull
	public final TextView relativeDateText;
	@NonNull
	public final TextView titleText;
	/**
	 * Set only through the Impl's setVariable() with variable id 45.
	 */
	public PushNotificationDBO mNotification;
	@NonNull
	public final ImageView readIndicator;

	/**
	 * Parameters arrive as root, indicator, date, title, then component; the subclass forwards
	 * them in this same order, which differs from the field order.
	 */
	public InboxLineItemBinding(@NonNull View root, @NonNull ImageView readIndicator,
			@NonNull TextView relativeDateText, @NonNull TextView titleText,
			@Nullable DataBindingComponent bindingComponent) {
		// 0 local fields, so nothing inside the notification is observed; a change shows only
		// after setVariable() is called again.
		super(root, bindingComponent, 0);
		this.relativeDateText = relativeDateText;
		this.titleText = titleText;
		this.readIndicator = readIndicator;
	}
}
