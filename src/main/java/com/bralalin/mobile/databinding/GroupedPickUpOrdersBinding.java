/*
 * Abstract data binding base for a pick-up order group: it holds the header text and the
 * RecyclerView of store orders that the generated subclass binds.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GroupedPickUpOrdersBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE;
	@NonNull
	public final TextView headerText;
	@NonNull
	public final RecyclerView storeOrdersRv;

	static {
		DEFAULT_VALUE = 0;
	}

	public GroupedPickUpOrdersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
			@NonNull TextView headerText, @NonNull RecyclerView storeOrdersRv) {
		// 0 local fields, so nothing is registered for observation and the subclass's
		// onFieldChange() never has a field to mark.
		super(root, bindingComponent, 0);
		this.headerText = headerText;
		this.storeOrdersRv = storeOrdersRv;
	}
}
