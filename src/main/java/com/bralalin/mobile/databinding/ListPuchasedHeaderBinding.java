/*
 * View binding for a purchased list header, whose root is a single TextView.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

public final class ListPuchasedHeaderBinding implements ViewBinding {
	@NonNull public final TextView rootView;

	public ListPuchasedHeaderBinding(@NonNull TextView rootView) {
		this.rootView = rootView;
	}

	@NonNull
	public static ListPuchasedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
		// The parent supplies only layout params: attach is false and this method never adds the
		// view, so the caller must.
		View root = inflater.inflate(R.layout.list_puchased_header, parent, false);
		if (root == null) {
			throw new NullPointerException("rootView");
		}

		// The cast throws ClassCastException if the layout root is not a TextView.
		TextView textView = (TextView) root;

		return new ListPuchasedHeaderBinding(textView);
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}
}
