/*
 * Turns one MyListItem into the text, visibility, image and accessibility state of a list row's
 * views. setItem() stores the item and sets bit 1 of dirtyFlags, invalidateAll() sets bit 2, and
 * both call requestRebind(). executeBindings() then takes and clears the flags under a lock on
 * this, derives every display value from the item, and writes them to the views only if one of
 * those two bits was set. The views come from mapBindings() in the public constructor, where
 * sViewsWithIds places the two id-only views at slots 11 and 12.
 */
package com.bralalin.mobile.databinding;

import com.bralalin.mobile.R;
import core.utils.TextUtilsKt;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.list.model.MyListItem;
import core.bralalin.products.model.ImageSize;
import core.bralalin.products.model.ProductAction;
import core.bralalin.products.model.ProductActionSource;
import core.bralalin.products.model.ProductDetails;
import core.utils.HtmlUtilsJvm;

/**
 * Binds one MyListItem into a list row. Bit 1 of dirtyFlags marks a new item and bit 2 is set by
 * invalidateAll(); executeBindings() rebinds when either bit is set. Starting at -1 sets every bit, so the first executeBindings() binds
 * the whole row.
 */
public class MyListItemCellBindingImpl extends MyListItemCellBinding {
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags = -1L;
   public final TextView displayNameText;
   public final TextView priceText;
   public final LinearLayout desiredQuantityLayout;
   public final TextView desiredQuantityText;
   public final View quantityDivider;
   public final LinearLayout purchasedQuantityLayout;
   public final TextView purchasedQuantityText;

   public MyListItemCellBindingImpl(View view) {
      // mapBindings() fills a 13-slot array with the layout's bound views at the fixed indices the
      // private constructor reads, using sViewsWithIds for the views found by id.
      this(view, mapBindings(view, 13, null, sViewsWithIds));
   }

   private MyListItemCellBindingImpl(View view, Object[] bindings) {
      // Indices 11 and 12 are the views registered in sViewsWithIds. Unlike the other views, they
      // get no setTag(null) here and no values in executeBindings().
      super(null, view, (Button)bindings[2], (LinearLayout)bindings[12], (ImageButton)bindings[11], (TextView)bindings[10], (ImageView)bindings[1]);
      // setTag(null) clears the binding tags on each bound view, including addButton, notesText
      // and iconView, which the superclass holds after the super call.
      this.addButton.setTag(null);
      ((LinearLayout)bindings[0]).setTag(null);
      this.displayNameText = (TextView)bindings[3];
      this.displayNameText.setTag(null);
      this.priceText = (TextView)bindings[4];
      this.priceText.setTag(null);
      this.desiredQuantityLayout = (LinearLayout)bindings[5];
      this.desiredQuantityLayout.setTag(null);
      this.desiredQuantityText = (TextView)bindings[6];
      this.desiredQuantityText.setTag(null);
      this.quantityDivider = (View)bindings[7];
      this.quantityDivider.setTag(null);
      this.purchasedQuantityLayout = (LinearLayout)bindings[8];
      this.purchasedQuantityLayout.setTag(null);
      this.purchasedQuantityText = (TextView)bindings[9];
      this.purchasedQuantityText.setTag(null);
      this.notesText.setTag(null);
      this.iconView.setTag(null);
      setRootTag(view);
      // Construction ends with dirtyFlags at 2 and a rebind requested, so the row binds once even
      // if setItem() is never called, using the null-item defaults.
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Stays true from construction or any setter until executeBindings() zeroes the field.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // This assigns rather than ORs, so a pending bit 1 is dropped. Bit 2 alone still passes
         // the 3 mask in executeBindings(), so nothing is lost.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int fieldId, int localFieldId, Object object) {
      // Always false, so only setItem() and invalidateAll() ever mark this row dirty.
      return false;
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         // Copying and zeroing under one lock means a setItem() that arrives during this pass sets
         // bit 1 again and gets its own pass instead of being lost.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      MyListItem item = this.item;
      long itemChanged = flags & 3L;
      String actionText = null;
      String notes;
      boolean showDesiredQuantity;
      boolean showPurchasedQuantity;
      String purchasedQuantityString;
      Spanned displayNameSpanned;
      int purchasedQuantityVisibility;
      int notesVisibility;
      String accessibilityText;
      int actionVisibility;
      String displayPrice;
      String desiredQuantityString;
      String image;
      int priceVisibility;
      int desiredQuantityVisibility;
      Drawable purchasedForeground;
      String itemId;
      // Only bits 1 and 2 trigger work; every value below is derived only here and written to the
      // views only in the matching block at the end.
      if (itemChanged != 0L) {
         int purchasedQuantity;
         String displayName;
         boolean freeForm;
         int desiredQuantity;
         boolean purchased;
         ProductDetails product;
         if (item != null) {
            purchasedQuantity = item.getPurchasedQuantity();
            notes = item.getNotes();
            displayName = item.getDisplayName();
            freeForm = item.getFreeForm();
            desiredQuantity = item.getDesiredQuantity();
            product = item.getItem();
            itemId = item.getItemId();
            showDesiredQuantity = item.getShowDesiredQuantity();
            purchased = item.isPurchased();
            showPurchasedQuantity = item.getShowPurchasedQuantity();
            image = item.getImage(ImageSize.MEDIUM);
            displayPrice = item.getDisplayPrice();
         } else {
            displayPrice = null;
            image = null;
            product = null;
            notes = null;
            displayName = null;
            itemId = null;
            purchasedQuantity = 0;
            freeForm = false;
            desiredQuantity = 0;
            showDesiredQuantity = false;
            purchased = false;
            showPurchasedQuantity = false;
         }

         if (itemChanged != 0L) {
            flags |= freeForm ? 128L : 64L;
         }

         if ((flags & 3L) != 0L) {
            flags |= showDesiredQuantity ? 2080L : 1040L;
         }

         if ((flags & 3L) != 0L) {
            flags |= purchased ? 131072L : 65536L;
         }

         if ((flags & 3L) != 0L) {
            flags |= showPurchasedQuantity ? 8L : 4L;
         }

         purchasedQuantityString = String.valueOf(purchasedQuantity);
         boolean hasNotes = TextUtilsKt.hasText(notes);
         displayNameSpanned = HtmlUtilsJvm.fromHtml(displayName);
         // The visibility values 0 and 8 are View.VISIBLE and View.GONE; for example freeForm true
         // gives priceVisibility 8, hiding the price.
         priceVisibility = freeForm ? 8 : 0;
         desiredQuantityString = String.valueOf(desiredQuantity);
         desiredQuantityVisibility = showDesiredQuantity ? 0 : 8;
         // Non-purchased items get null, which clears any overlay a previously bound item set on
         // iconView.
         purchasedForeground = purchased ? AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.purchased_overlay) : null;
         purchasedQuantityVisibility = showPurchasedQuantity ? 0 : 8;
         if ((flags & 3L) != 0L) {
            flags |= hasNotes ? 512L : 256L;
         }

         ProductAction action;
         if (product != null) {
            // action stays null when the item has no product or when actionType() returns null for
            // the list source; both cases hide the button.
            action = product.actionType(ProductActionSource.LIST);
         } else {
            action = null;
         }

         notesVisibility = hasNotes ? 0 : 8;
         int noAction;
         if (action == null) {
            noAction = 1;
         } else {
            noAction = 0;
         }

         if ((flags & 3L) != 0L) {
            flags |= noAction != 0 ? 32768L : 16384L;
         }

         if (action != null) {
            // actionText keeps its null initial value when there is no action, so the button text
            // is cleared as well as hidden.
            actionText = action.getDisplayText();
            accessibilityText = action.getAccessibilityText();
         } else {
            accessibilityText = null;
         }

         actionVisibility = noAction != 0 ? 8 : 0;
      } else {
         desiredQuantityString = null;
         itemId = null;
         accessibilityText = null;
         image = null;
         purchasedQuantityString = null;
         displayPrice = null;
         notes = null;
         displayNameSpanned = null;
         purchasedForeground = null;
         priceVisibility = 0;
         desiredQuantityVisibility = 0;
         purchasedQuantityVisibility = 0;
         notesVisibility = 0;
         actionVisibility = 0;
         showDesiredQuantity = false;
         showPurchasedQuantity = false;
      }

      long bindChanged = flags & 3L;
      int dividerVisibility;
      if (bindChanged != 0L) {
         // The divider is only shown when both quantities are shown
         if (!showDesiredQuantity) {
            // Only this local copy changes, so with showDesiredQuantity false and
            // showPurchasedQuantity true the purchased layout stays VISIBLE while the divider is
            // GONE.
            showPurchasedQuantity = false;
         }

         if (bindChanged != 0L) {
            flags |= showPurchasedQuantity ? 8192L : 4096L;
         }

         dividerVisibility = showPurchasedQuantity ? 0 : 8;
      } else {
         dividerVisibility = 0;
      }

      if ((flags & 3L) != 0L) {
         this.addButton.setVisibility(actionVisibility);
         TextViewBindingAdapter.setText(this.addButton, actionText);
         TextViewBindingAdapter.setText(this.displayNameText, displayNameSpanned);
         this.priceText.setVisibility(priceVisibility);
         TextViewBindingAdapter.setText(this.priceText, displayPrice);
         this.desiredQuantityLayout.setVisibility(desiredQuantityVisibility);
         TextViewBindingAdapter.setText(this.desiredQuantityText, desiredQuantityString);
         this.quantityDivider.setVisibility(dividerVisibility);
         this.purchasedQuantityLayout.setVisibility(purchasedQuantityVisibility);
         TextViewBindingAdapter.setText(this.purchasedQuantityText, purchasedQuantityString);
         this.notesText.setVisibility(notesVisibility);
         TextViewBindingAdapter.setText(this.notesText, notes);
         ImageView iconView = this.iconView;
         // The medium-size image URL is passed together with a placeholder drawable loaded from
         // iconView's context.
         DataBinderKt.setImageUrl(iconView, image, AppCompatResources.getDrawable(iconView.getContext(), R.drawable.list_item_placeholder));
         int sdkInt = Build.VERSION.SDK_INT;
         if (sdkInt >= 4) {
            this.addButton.setContentDescription(accessibilityText);
         }

         // The item id becomes iconView's shared-element transition name; the method exists only
         // from API 21.
         if (sdkInt >= 21) {
            this.iconView.setTransitionName(itemId);
         }

         // View.setForeground on an ImageView needs API 23, so older devices show no purchased
         // overlay.
         if (sdkInt >= 23) {
            this.iconView.setForeground(purchasedForeground);
         }
      }

   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // 36 is the only variable id this binding accepts, the same id setItem() passes to
      // notifyPropertyChanged(); any other id returns false so the caller knows it was not
      // handled.
      if (36 == variableId) {
         this.setItem((MyListItem)value);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void setItem(MyListItem item) {
      // The item is stored before the dirty bit is set, so the executeBindings() pass triggered by that bit
      // reads the new item.
      this.item = item;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(36);
      this.requestRebind();
   }

   static {
      // Gives the two layout ids their slots 11 and 12 in the array mapBindings() fills; the
      // static initializer runs before any constructor can use it.
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.my_list_item_menu_button, 11);
      sViewsWithIds.put(R.id.my_list_item_content, 12);
   }
}
