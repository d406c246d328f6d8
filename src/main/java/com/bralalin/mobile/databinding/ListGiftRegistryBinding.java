/*
 * Abstract data binding base for a gift registry list row: date, location, event name and names
 * text views, plus the Registry they show.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.list.model.Registry;

public abstract class ListGiftRegistryBinding extends ViewDataBinding {
	@NonNull
	public final TextView dateText;
	@NonNull
	public final TextView locationText;
	/**
	 * Set only through the Impl's setVariable() with variable id 72.
	 */
	public Registry mRegistry;
	@NonNull
	public final TextView eventNameText;
	@NonNull
	public final TextView namesText;

	public ListGiftRegistryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
			@NonNull TextView dateText, @NonNull TextView locationText,
			@NonNull TextView eventNameText, @NonNull TextView namesText) {
		// 0 local fields, so the Registry is not observed; edits to it appear only after it is set
		// again through setVariable().
		super(root, bindingComponent, 0);
		this.dateText = dateText;
		this.locationText = locationText;
		this.eventNameText = eventNameText;
		this.namesText = namesText;
	}
}
