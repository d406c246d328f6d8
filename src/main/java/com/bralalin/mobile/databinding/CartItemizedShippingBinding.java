/*
 * View binding for the itemized shipping layout: a LinearLayout root holding a submit button and a
 * RecyclerView of shipping items.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CartItemizedShippingBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final Button btnSubmit;
   public final RecyclerView rvItemizedShippingList;

   public CartItemizedShippingBinding(Button button, LinearLayout rootView, RecyclerView recyclerView) {
      this.rootView = rootView;
      this.btnSubmit = button;
      this.rvItemizedShippingList = recyclerView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static CartItemizedShippingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
      // Inflates with attachToParent false and adds the view afterwards, so the returned root is
      // the inflated layout rather than the parent.
      View root = inflater.inflate(com.bralalin.mobile.R.layout.cart_itemized_shipping, parent, false);
      if (attachToParent) {
         // parent must be non-null whenever attachToParent is true, or this throws
         // NullPointerException.
         parent.addView(root);
      }
      return bind(root);
   }

   public static CartItemizedShippingBinding bind(View rootView) {
      // Arguments follow the constructor order: the button first, then the root cast to
      // LinearLayout, then the list.
      return new CartItemizedShippingBinding(RequiredViews.find(rootView, com.bralalin.mobile.R.id.btn_submit), (LinearLayout) rootView, RequiredViews.find(rootView, com.bralalin.mobile.R.id.rv_itemized_shipping_list));
   }
}
