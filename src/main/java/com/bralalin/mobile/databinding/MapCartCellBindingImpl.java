/*
 * Fills one cart cell from a MapCartLine: setLine, also reached through setVariable, stores the
 * line and sets dirty bit 1, and executeBindings reads the line's title, quantity, image path,
 * item id and two flags and pushes them into the views. The quantity layout is hidden when the
 * quantity is locked, and the remove button when the line cannot be saved for later. The flag mask
 * is read and written under the object's lock.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.cart.model.MapCartLine;

import unnamed.UtilFunctions;

public class MapCartCellBindingImpl extends MapCartCellBinding {
   public static final SparseIntArray viewIdIndices = new SparseIntArray();

   // bit 1: cartLine changed, bit 2: rebind everything
   public long dirtyFlags;

   static {
      // Pairs six view ids with slots 6 through 11.
      viewIdIndices.put(R.id.editButton, 6);
      viewIdIndices.put(R.id.moveButton, 7);
      viewIdIndices.put(R.id.removeButton, 8);
      viewIdIndices.put(R.id.priceText, 9);
      viewIdIndices.put(R.id.quantityLayout, 10);
      viewIdIndices.put(R.id.titleView, 11);
   }

   /**
    * This constructor does not call invalidateAll, so the flags start at 0 and no pass runs until
    * setLine or invalidateAll is called.
    */
   public MapCartCellBindingImpl(DataBindingComponent dataBindingComponent, View view, RelativeLayout rootLayout, ImageView imageView, TextView titleView, ImageButton removeButton, Button editButton, Button saveButton, LinearLayout quantityLayout, ImageButton moveButton, TextView titleText, TextView priceText, TextView quantityText) {
      super(dataBindingComponent, view, rootLayout, imageView, titleView, removeButton, editButton, saveButton, quantityLayout, moveButton, titleText, priceText, quantityText);
   }

   @Override
   public final void executeBindings() {
      long _dirtyFlags;
      synchronized (this) {
         // Snapshot then clear, so a setLine arriving mid-pass sets bits for the next pass.
         _dirtyFlags = dirtyFlags;
         dirtyFlags = 0L;
      }

      MapCartLine _cartLine = cartLine;

      int _quantityLayoutVisibility = 0, _cartLineQuantity = 0, _removeButtonVisibility = 0;

      String _quantityTextDescription = null, _cartLineImagePath = null, _cartLineTitle = null, _rootLayoutDebugIdentity = null,
              _quantityTextString = null;

      boolean _cartLineLockQuantity = false, _cartLineCanSaveForLater = false;

      if ((_dirtyFlags & 3L) != 0)
      {
         // A null line leaves quantity 0 and both flags false, giving a visible quantity layout
         // showing 0, a hidden remove button, and null title, image path and id.
         if (_cartLine != null)
         {
            _cartLineLockQuantity = _cartLine.getLockQuantity();

            _cartLineQuantity = _cartLine.getQuantity();
            _cartLineImagePath = _cartLine.getImagePath();

            _cartLineCanSaveForLater = _cartLine.getCanSaveForLater();

            _cartLineTitle = _cartLine.getTitle();

            _rootLayoutDebugIdentity = _cartLine.getItemId();
         }

         _dirtyFlags |= _cartLineLockQuantity ? 32L : 16L;
         _dirtyFlags |= _cartLineCanSaveForLater ? 8L : 4L;

         if (_cartLineLockQuantity)
         {
            // 8 is View.GONE; otherwise the layout keeps the default 0, View.VISIBLE, so a locked
            // quantity hides the whole quantity editor.
            _quantityLayoutVisibility = 8;
         }

         // The description carries the Quantity prefix for screen readers, while the visible text
         // is the bare number, e.g. 3 for a quantity of 3.
         _quantityTextDescription = UtilFunctions.appendInt(_cartLineQuantity, "Quantity ");
         _quantityTextString = String.valueOf(_cartLineQuantity);

         if (!_cartLineCanSaveForLater)
         {
            _removeButtonVisibility = 8;
         }
      }

      if ((_dirtyFlags & 3L) != 0)
      {
         // The line's item id serves both as the root's debug description and, on API 21 and up,
         // as the image's transition name.
         DataBinderKt.setDebugContentDescription(rootLayout, _rootLayoutDebugIdentity);

         DataBinderKt.setImageUrl(imageView, _cartLineImagePath, null);

         removeButton.setVisibility(_removeButtonVisibility);

         quantityLayout.setVisibility(_quantityLayoutVisibility);

         TextViewBindingAdapter.setText(titleText, _cartLineTitle);
         TextViewBindingAdapter.setText(quantityText, _quantityTextString);

         int sdkLevel = Build.VERSION.SDK_INT;

         // transition names need API level 21 and up
         if (sdkLevel >= 21)
         {
            imageView.setTransitionName(_rootLayoutDebugIdentity);
         }

         if (sdkLevel >= 4)
         {
            quantityText.setContentDescription(_quantityTextDescription);
         }
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         dirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object ref) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      boolean variableSet = true;

      // 36 is the id of the cart line variable
      if (36 == variableId)
      {
         setLine((MapCartLine) value);
      }
      else
      {
         variableSet = false;
      }

      return variableSet;
   }

   @Override
   public final void setLine(MapCartLine cartLine) {
      // The line is stored before bit 1 is set, so the pass that the flag triggers reads the new
      // value.
      this.cartLine = cartLine;

      synchronized (this)
      {
         dirtyFlags |= 1;
      }

      notifyPropertyChanged(36);
      requestRebind();
   }
}
