/*
 * Binds an ImageObject into a slider card: its text becomes the HTML caption, its full image path
 * is loaded into the image view, and the image background color depends on whether an image path
 * exists. setVariable with id 56 stores the object, sets dirty bit 1 and requests a rebind, while
 * invalidateAll sets bit 2; executeBindings takes and clears the flags under the lock, then
 * recomputes everything when either bit is set.
 */
package com.bralalin.mobile.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.google.android.material.card.MaterialCardView;
import com.bralalin.mobile.contentmanagement.HtmlHandler;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.content.model.ImageObject;

public class ContentSliderImageBindingImpl extends ContentSliderImageBinding {
   public long dirtyFlags = -1L;

   public ContentSliderImageBindingImpl(View view) {
      // Three slots: 0 the card root, 1 the image, 2 the title.
      this(view, ViewDataBinding.mapBindings(view, 3, null, null));
   }

   private ContentSliderImageBindingImpl(View view, Object[] bindings) {
      super(view, (ImageView) bindings[1], (TextView) bindings[2], null);
      ((MaterialCardView) bindings[0]).setTag(null);
      this.imageView.setTag(null);
      this.titleText.setTag(null);
      view.setTag(2131362163, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ImageObject imageObject = this.imageObject;
      // Mask 3 covers bit 1 (new object) and bit 2 (full invalidation).
      long changed = dirtyFlags & 3L;
      // Holds the missing-image flag until it is replaced by the background color.
      int backgroundColor = 0;
      String fullImagePath = null;
      CharSequence htmlText = null;
      CharSequence caption;
      if (changed != 0L) {
         String text;
         String imagePath;
         if (imageObject != null) {
            text = imageObject.getText();
            fullImagePath = imageObject.getFullImagePath();
            imagePath = imageObject.getImagePath();
         } else {
            // A null object leaves text, path and full path null, giving an empty caption and the
            // placeholder background.
            imagePath = null;
            text = null;
            fullImagePath = null;
         }

         if (text != null) {
            // Text is converted through HtmlHandler; null text keeps the caption null.
            htmlText = HtmlHandler.Companion.toSpanned(text, null);
         }

         // Only imagePath is tested here, while fullImagePath is what gets loaded.
         if (imagePath == null) {
            backgroundColor = 1;
         }

         if (changed != 0L) {
            dirtyFlags |= backgroundColor != 0 ? 8L : 4L;
         }

         ImageView imageView = this.imageView;
         // Example: a null imagePath gives the image_placeholder color, a non-null one the
         // content_slider_image_background color.
         backgroundColor = backgroundColor != 0 ? ViewDataBinding.getColorFromResource(imageView, R.color.image_placeholder) : ViewDataBinding.getColorFromResource(imageView, R.color.content_slider_image_background);
         caption = htmlText;
      } else {
         // Unused values, since the views are updated only under the same mask.
         caption = null;
      }

      if ((dirtyFlags & 3L) != 0L) {
         this.imageView.setBackground(new ColorDrawable(backgroundColor));
         ImageView imageView = this.imageView;
         int placeholderColor = ViewDataBinding.getColorFromResource(imageView, R.color.image_placeholder);
         // Loads the full path and passes a drawable in the image_placeholder color as its
         // placeholder.
         DataBinderKt.setImageUrl(imageView, fullImagePath, new ColorDrawable(placeholderColor));
         TextViewBindingAdapter.setText(this.titleText, caption);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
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
      // No observable fields are registered, so nothing here marks the binding dirty.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Only id 56, the image object, is accepted; other ids return false.
      if (56 == variableId) {
         this.imageObject = (ImageObject) variable;
         synchronized (this) {
            this.dirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(56);
         this.requestRebind();
         return true;
      } else {
         return false;
      }
   }
}
