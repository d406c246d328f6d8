/*
 * Declares the store row binding: final references to the store image, distance, address and name
 * texts and the directions and phone buttons, plus the storeDetails field that the bound layout
 * reads. ListStoreAndDistanceBindingImpl fills these views from storeDetails on each rebind.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.store.model.StoreDetails;

public abstract class ListStoreAndDistanceBinding extends ViewDataBinding {

   public final TextView addressView;

   public final Button directionsButton;

   public final TextView distanceView;

   public final ImageView imageView;

   public final Button phoneButton;

   public final TextView storeNameView;

   /**
    * No abstract setter exists for this field; ListStoreAndDistanceBindingImpl assigns it inside
    * setVariable.
    */
   public StoreDetails storeDetails;

   public ListStoreAndDistanceBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView, TextView distanceView, Button directionsButton, TextView addressView, TextView storeNameView, Button phoneButton) {
      super(view, dataBindingComponent, 0);

      this.imageView = imageView;
      this.distanceView = distanceView;
      this.directionsButton = directionsButton;
      this.addressView = addressView;
      this.storeNameView = storeNameView;
      this.phoneButton = phoneButton;
   }
}
