/*
 * Concrete job name binding with no bound data: executeBindings() only clears the dirty bits,
 * setVariable() accepts any id, and no field is observed.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.bralalin.mobile.R;

public class JobNameEntryBindingImpl extends JobNameEntryBinding  {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public long mDirtyFlags;

	static {
		// name_input is slot 1, the EditText the base class exposes as nameInput.
		sViewsWithIds.put(R.id.name_input, 1);
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0L;
			return;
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
			// Sets 0x1, so hasPendingBindings() is true until the next pass clears it.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object variable)  {
		// Every variable id is reported handled, and nothing is stored.
		return true;
	}

	public JobNameEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, EditText nameInput) {
		super(bindingComponent, root, nameInput);
	}
}
