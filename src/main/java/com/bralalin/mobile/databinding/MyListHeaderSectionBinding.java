/*
 * Declares the list header binding: final references to the close button and the search
 * TextInputLayout, plus the viewModel field, with setViewModel left to a subclass such as
 * MyListHeaderSectionBindingImpl.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.mylists.features.manage.MyListViewModel;

public abstract class MyListHeaderSectionBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    public final ImageButton closeButton;

    public final TextInputLayout projectListSearchAddEdit;

   public MyListViewModel viewModel;

   public MyListHeaderSectionBinding(DataBindingComponent dataBindingComponent, View view, ImageButton closeButton, TextInputLayout projectListSearchAddEdit) {
      // The 1 reserves one observed local field, which the subclass uses for the view model's list
      // LiveData.
      super(view, dataBindingComponent, 1);

      this.closeButton = closeButton;
      this.projectListSearchAddEdit = projectListSearchAddEdit;
   }

   public abstract void setViewModel(MyListViewModel viewModel);
}
