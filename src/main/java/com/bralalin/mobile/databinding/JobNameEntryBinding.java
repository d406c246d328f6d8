/*
 * Abstract data binding base that holds only the name input EditText, with 0 local fields to
 * observe.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class JobNameEntryBinding extends ViewDataBinding {
	@NonNull
	public final EditText nameInput;

	public JobNameEntryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
			@NonNull EditText nameInput) {
		super(root, bindingComponent, 0);
		this.nameInput = nameInput;
	}

}
