/*
 * Abstract data binding base for the home search header, holding two nested bindings: the my-store
 * include and the quick-tender include.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.R;

public abstract class HomeSearchHeaderBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE;
	@NonNull
	public final ContentMystoreBinding mystoreInclude;
	@NonNull
	public final ContentQuickTenderBinding quickTenderInclude;

	static {
		DEFAULT_VALUE = 0;
	}

	public HomeSearchHeaderBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
			@NonNull ContentMystoreBinding mystoreInclude,
			@NonNull ContentQuickTenderBinding quickTenderInclude) {
		// One local field slot; the Impl's onFieldChange() uses index 0 for the my-store include.
		super(_root, _bindingComponent, 1);
		this.mystoreInclude = mystoreInclude;
		this.quickTenderInclude = quickTenderInclude;
	}

	public static HomeSearchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// DataBindingUtil chooses the binding class registered for home_search_header and attaches
		// the view to the parent only when attachToParent is true.
		return DataBindingUtil.inflate(inflater, R.layout.home_search_header, parent, attachToParent);
	}

	public static HomeSearchHeaderBinding bind(@NonNull View view) {
		// Binds an already inflated view against the same layout id.
		return DataBindingUtil.bind(view, R.layout.home_search_header);
	}
}
