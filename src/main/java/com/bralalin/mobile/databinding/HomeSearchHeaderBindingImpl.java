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
	 * Three binding slots. Index 0 declares the content_mystore include at slot 2, and
	 * parentLayout takes slot 1.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
	public static final SparseIntArray sViewsWithIds;
	public long mDirtyFlags;

	static {
		sIncludes.a(0
			, new String[]{"content_mystore"}
			, new int[]{2}
			, new int[]{R.layout.content_mystore});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.parentLayout, 1);
	}

	@Override
	public final void d() {
		synchronized(this) {
			mDirtyFlags = 0L;
		}
		mystoreInclude.e();
	}

	@Override
	public final boolean j() {
		synchronized(this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
		}
		if (mystoreInclude.j()) {
			return true;
		}
		return false;
	}

	@Override
	public final void l() {
		synchronized(this) {
			mDirtyFlags = 0x2L;
		}
		// The include is invalidated too, so a full rebind reaches both.
		mystoreInclude.l();
		q();
	}

	@Override
	public final boolean o(int localFieldId, int fieldId, Object object) {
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
	public final void s(@Nullable LifecycleOwner lifecycleOwner) {
		super.s(lifecycleOwner);
		mystoreInclude.s(lifecycleOwner);
	}

	@Override
	public final boolean u(int variableId, @Nullable Object variable)  {
		return true;
	}

	public HomeSearchHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, View root,
			ContentMystoreBinding mystoreInclude, ContentQuickTenderBinding quickTenderInclude) {
		super(bindingComponent, root, mystoreInclude, quickTenderInclude);
	}
}
