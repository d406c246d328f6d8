/*
 * Declares the binding for one cart cell: final references to the cell's root layout, image, title
 * texts, remove, move, edit and save buttons, quantity layout and text, and price text, plus the
 * cartLine field the layout reads. inflate builds the cell from the map_cart_cell layout through
 * DataBindingUtil, and a subclass such as MapCartCellBindingImpl implements setLine.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.cart.model.MapCartLine;

public abstract class MapCartCellBinding extends ViewDataBinding {

   public static final int defaultFlag = 0;

   public final Button editButton;

   public final ImageView imageView;

   public final LinearLayout quantityLayout;

   public final TextView quantityText;

   public final ImageButton moveButton;

   public final ImageButton removeButton;

   public final RelativeLayout rootLayout;

   public final Button saveButton;

   public final TextView titleText;

   public final TextView titleView;

   public final TextView priceText;

   /**
    * Read by MapCartCellBindingImpl on each rebind; assign it through setLine so the change is
    * flagged and a pass is requested.
    */
   public MapCartLine cartLine;

   public MapCartCellBinding(DataBindingComponent dataBindingComponent, View view, RelativeLayout rootLayout, ImageView imageView, TextView titleView, ImageButton removeButton, Button editButton, Button saveButton, LinearLayout quantityLayout, ImageButton moveButton, TextView titleText, TextView priceText, TextView quantityText) {
      // The trailing 0 declares no observed local fields.
      super(view, dataBindingComponent, 0);

      this.rootLayout = rootLayout;
      this.imageView = imageView;
      this.titleView = titleView;
      this.removeButton = removeButton;
      this.editButton = editButton;
      this.saveButton = saveButton;
      this.quantityLayout = quantityLayout;
      this.moveButton = moveButton;
      this.titleText = titleText;
      this.priceText = priceText;
      this.quantityText = quantityText;
   }

   public abstract void setLine(MapCartLine line);

   public static MapCartCellBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
      // DataBindingUtil returns the binding generated for map_cart_cell, which must extend this
      // class for the return to hold; with attachToRoot true the cell is added to root.
      return androidx.databinding.DataBindingUtil.inflate(inflater, com.bralalin.mobile.R.layout.map_cart_cell, root, attachToRoot);
   }
}
