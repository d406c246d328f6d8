/*
 * View binding whose root is itself a RecyclerView, paired with a second RecyclerView reference;
 * it is built only through its constructor.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ContentLayoutBinding implements ViewBinding {
   public final RecyclerView rootView;
   public final RecyclerView secondaryList;

   public ContentLayoutBinding(RecyclerView rootView, RecyclerView secondaryList) {
      this.rootView = rootView;
      this.secondaryList = secondaryList;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
