package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose only view is a CheckedTextView root.
 */
public final class ListAuthorizedStoresBinding implements ViewBinding {
	@NonNull public final CheckedTextView rootView;

	public ListAuthorizedStoresBinding(@NonNull CheckedTextView rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}
}
