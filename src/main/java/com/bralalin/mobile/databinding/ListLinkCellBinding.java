package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import core.bralalin.projectgallery.model.Linkable;

/**
 * Abstract base for a link cell that holds the Linkable to show; the constructor passes root,
 * component and local field count straight to ViewDataBinding.
 */
public abstract class ListLinkCellBinding extends ViewDataBinding {
	public Linkable mLink;

	public ListLinkCellBinding(@NonNull View root, Object bindingComponent, int localFieldCount) {
		super(root, bindingComponent, localFieldCount);
	}
}
