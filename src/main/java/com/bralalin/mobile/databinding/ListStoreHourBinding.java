/*
 * Declares the binding for one store-hours row: final references to the day and hours texts and
 * public fields for the row index, a selection flag and the StoreHour shown, with the index and
 * selection setters left to a subclass.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.store.model.StoreHour;

public abstract class ListStoreHourBinding extends ViewDataBinding {

   public final TextView dayView;

   public final TextView hoursView;

   public int index;

   public boolean selected;

   public StoreHour storeHour;

   public ListStoreHourBinding(DataBindingComponent dataBindingComponent, View view, TextView dayView, TextView hoursView) {
      super(view, dataBindingComponent, 0);

      this.dayView = dayView;
      this.hoursView = hoursView;
   }

   public abstract void setIndex(int index);

   public abstract void setSelected(boolean selected);
}
