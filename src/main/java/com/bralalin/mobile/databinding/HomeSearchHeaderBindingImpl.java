/*
 * Concrete home search header binding with no variables of its own. Its work is passing lifecycle,
 * invalidation and pending-binding checks through to the nested my-store binding.
 * executeBindings() clears its own bits and then runs that include's pending bindings.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bralalin.mobile.R;

public class HomeSearchHeaderBindingImpl extends HomeSearchHeaderBinding  {

	/**
	 * Three view slots: the root at 0, parentLayout at 1 by id, and the content_mystore include at
	 * 2, declared under root index 0.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
	public static final SparseIntArray sViewsWithIds;
	public long mDirtyFlags;

	static {
		sIncludes.setIncludes(0
			, new String[]{"content_mystore"}
			, new int[]{2}
			, new int[]{R.layout.content_mystore});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.parentLayout, 1);
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0L;
		}
		// Runs after this binding's own flags are cleared; the include's bindings are executed on
		// every pass, even when this binding had no bits set.
		mystoreInclude.executePendingBindings();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
		}
		// The include is asked only when this binding has nothing pending itself.
		if (mystoreInclude.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x2L;
		}
		// Cascades so the include also rebinds everything on the next pass.
		mystoreInclude.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
		// Local field 0 is the my-store include; fieldId 0 from it sets bit 0x1.
		if (localFieldId == 0) {
			ContentMystoreBinding mystore = (ContentMystoreBinding) object;
			if (fieldId == 0) {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwarded so the include uses the same lifecycle owner as this binding.
		mystoreInclude.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object variable)  {
		// Every variable id is reported handled, and nothing is stored.
		return true;
	}

	public HomeSearchHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, View root,
			ContentMystoreBinding mystoreInclude, ContentQuickTenderBinding quickTenderInclude) {
		super(bindingComponent, root, mystoreInclude, quickTenderInclude);
	}
}
