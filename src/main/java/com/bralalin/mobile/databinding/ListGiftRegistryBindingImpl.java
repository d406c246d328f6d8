/*
 * Fills a gift registry list row from mRegistry. setVariable() with id 72 sets bit 0x1 and
 * invalidateAll() sets 0x2. On the next executeBindings(), either bit makes it read the registry's
 * fields, build a date line and a location line with concatTwo(), trim the event name and names,
 * and write all four text views.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.list.model.Registry;

import unnamed.UtilFunctions;

public class ListGiftRegistryBindingImpl extends ListGiftRegistryBinding  {

	/**
	 * No initializer, so it stays 0 until setVariable() or invalidateAll() sets a bit.
	 */
	public long mDirtyFlags;

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		Registry registry = mRegistry;
		long registryDirty = dirtyFlags & 0x3L;
		String registryNames = null;
		String registryEventName;
		String registryCityAndState;
		String registryDateAndCountDown;

		if (registryDirty != 0L) {
			String registryCity;
			String registryState;
			String registryEventDisplayDate;
			String registryCountDownMessage;
			String registryNamesValue;
			// A null registry turns every field null.
			if (registry != null) {
				registryCity = registry.getCity();
				registryEventName = registry.getEventName();
				registryNamesValue = registry.getNames();
				registryState = registry.getState();
				registryEventDisplayDate = registry.getEventDisplayDate();
				registryCountDownMessage = registry.getCountDownMessage();
			} else {
				registryCity = null;
				registryEventName = null;
				registryCountDownMessage = null;
				registryNamesValue = null;
				registryState = null;
				registryEventDisplayDate = null;
			}

			String registryCityWithSeparator = UtilFunctions.concatTwo(registryCity, ", ");
			// The separators are ", " after the city and " - " after the display date; the header
			// binding for the same Registry uses a single space after the date instead.
			String registryEventDisplayDateWithSeparator = UtilFunctions.concatTwo(registryEventDisplayDate, " - ");
			// trim() removes leading and trailing whitespace, so "  Ann & Bo " becomes "Ann & Bo";
			// a null value stays null instead of being trimmed.
			registryEventName = (registryEventName != null) ? registryEventName.trim() : null;
			if (registryNamesValue != null) {
				registryNames = registryNamesValue.trim();
			}
			registryCityAndState = UtilFunctions.concatTwo(registryCityWithSeparator, registryState);
			registryDateAndCountDown = UtilFunctions.concatTwo(registryEventDisplayDateWithSeparator, registryCountDownMessage);
		} else {
			registryCityAndState = null;
			registryEventName = null;
			registryDateAndCountDown = null;
		}
		// All four texts share one mask, so one changed field rewrites the whole row.
		if (registryDirty != 0L) {
			TextViewBindingAdapter.setText(this.dateText, registryDateAndCountDown);
			TextViewBindingAdapter.setText(this.locationText, registryCityAndState);
			TextViewBindingAdapter.setText(this.eventNameText, registryEventName);
			TextViewBindingAdapter.setText(this.namesText, registryNames);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags == 0L) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object variable)  {
		// 72 is the registry's variable id; other ids return false.
		if (72 == variableId) {
			// Stored before the bit is set, so the pass scheduled by requestRebind() reads the new
			// registry.
			mRegistry = (Registry) variable;
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			notifyPropertyChanged(72);
			requestRebind();
			return true;
		}
		return false;
	}

	public ListGiftRegistryBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, TextView dateText,
			TextView locationText, TextView eventNameText, TextView namesText) {
		super(bindingComponent, root, dateText, locationText, eventNameText, namesText);
	}
}
