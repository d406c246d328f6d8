/*
 * Declares the view holder for one row that shows a SimpleList: the row layout, selection switch,
 * name and count texts, and add and remove buttons. The subclass sets the list through
 * setVariable. No observable slots are reserved, so the row reacts only to a new list object, not
 * to changes inside one.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import core.bralalin.list.model.SimpleList;

public abstract class AddItemToListCellBinding extends ViewDataBinding {
   public final SwitchMaterial selectSwitch;
   public final TextView nameText;
   public final Button removeButton;
   public final Button addButton;
   public final LinearLayout rowLayout;
   public final TextView countText;
   public SimpleList simpleList;

   public AddItemToListCellBinding(DataBindingComponent component, View root, SwitchMaterial selectSwitch, TextView nameText, Button removeButton, Button addButton, LinearLayout rowLayout, TextView countText) {
      super(root, component, 0);
      this.selectSwitch = selectSwitch;
      this.nameText = nameText;
      this.removeButton = removeButton;
      this.addButton = addButton;
      this.rowLayout = rowLayout;
      this.countText = countText;
   }
}
