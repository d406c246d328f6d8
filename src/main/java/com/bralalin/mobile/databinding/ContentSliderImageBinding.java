/*
 * Abstract data-binding base for a slider image card, holding the image view, title text and the
 * imageObject that the implementation reads when binding.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import core.bralalin.content.model.ImageObject;

public abstract class ContentSliderImageBinding extends ViewDataBinding {
   public ImageObject imageObject;
   public final ImageView imageView;
   public final TextView titleText;

   public ContentSliderImageBinding(View view, ImageView imageView, TextView titleText, Object bindingComponent) {
      // The final 0 means no observable fields are tracked.
      super(view, bindingComponent, 0);
      this.imageView = imageView;
      this.titleText = titleText;
   }
}
