package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CartItemizedShippingBinding implements ViewBinding {
   public final LinearLayout rootView;

   public CartItemizedShippingBinding(Button button, LinearLayout rootView, RecyclerView recyclerView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
