/*
 * Colors a row's name text by whether its SimpleList has an id. setVariable stores the list, sets
 * dirty bit 1 and requests a rebind; invalidateAll sets bit 2. executeBindings snapshots and
 * clears the bits, and when either is set it picks one color resource for lists with an id and
 * another for lists without.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrolor.sfml.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import core.bralalin.list.model.SimpleList;

public class AddItemToListCellBindingImpl extends AddItemToListCellBinding {
   public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
   public long dirtyFlags;

   public AddItemToListCellBindingImpl(DataBindingComponent component, View root, SwitchMaterial selectSwitch, TextView nameText, Button removeButton, Button addButton, LinearLayout rowLayout, TextView countText) {
      super(component, root, selectSwitch, nameText, removeButton, addButton, rowLayout, countText);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // Nothing is observed, so every field change is ignored.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // 41 is the id the list change is announced with through notifyPropertyChanged.
      if (41 == variableId) {
         this.simpleList = (SimpleList)value;
         synchronized (this) {
            this.dirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(41);
         this.requestRebind();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      SimpleList simpleList = this.simpleList;
      long listFlags = dirtyFlags & 3L;
      int hasId = 0;
      int textColor = 0;
      if (listFlags != 0L) {
         // A null list is treated like a list without an id.
         if ((simpleList != null ? simpleList.getId() : null) != null) {
            hasId = 1;
         }
         if (listFlags != 0L) {
            // Bits 8 and 4 only record which color branch was taken; nothing reads them later.
            dirtyFlags |= hasId != 0 ? 8L : 4L;
         }
         TextView nameText = this.nameText;
         // getColorFromResource resolves the color through the name text view's own context.
         textColor = ViewDataBinding.getColorFromResource(nameText, hasId != 0 ? com.bralalin.mobile.R.color.bralalin_red : R.color.black);
      }
      if ((dirtyFlags & 3L) != 0L) {
         // Applied only when the list or a full invalidation changed, that is, mask 3.
         this.nameText.setTextColor(textColor);
      }
   }

   static {
      VIEW_ID_MAP.put(com.bralalin.mobile.R.id.cart_cell_view, 2);
      VIEW_ID_MAP.put(com.bralalin.mobile.R.id.cart_line_delete_button, 3);
      VIEW_ID_MAP.put(com.bralalin.mobile.R.id.add_item_to_list_cell_frame_layout, 4);
      VIEW_ID_MAP.put(com.bralalin.mobile.R.id.count_text, 5);
      VIEW_ID_MAP.put(com.bralalin.mobile.R.id.cart_line_edit_button, 6);
      VIEW_ID_MAP.put(com.bralalin.mobile.R.id.select_switch, 7);
   }
}
