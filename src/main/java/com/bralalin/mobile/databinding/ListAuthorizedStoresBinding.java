/*
 * View binding for one authorized-store row, whose root is a single CheckedTextView.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

public final class ListAuthorizedStoresBinding implements ViewBinding {
	@NonNull public final CheckedTextView rootView;

	public ListAuthorizedStoresBinding(@NonNull CheckedTextView rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public final CheckedTextView getRoot() {
		return rootView;
	}

	public static ListAuthorizedStoresBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflated with attach false, added to the parent only when attachToParent is true, then
		// handed to bind().
		View root = inflater.inflate(R.layout.list_authorized_stores, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ListAuthorizedStoresBinding bind(View rootView) {
		// A null root throws NullPointerException with the message rootView; a root of another
		// type throws ClassCastException at the cast below.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		return new ListAuthorizedStoresBinding((CheckedTextView) rootView);
	}
}
