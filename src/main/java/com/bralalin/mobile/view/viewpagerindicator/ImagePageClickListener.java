/*
 * Keeps an image page indicator and its ViewPager2 on the same page: clicking an indicator item
 * scrolls the indicator to that item's position and moves the pager there, unless both already
 * show it.
 */
package com.bralalin.mobile.view.viewpagerindicator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class ImagePageClickListener implements View.OnClickListener {
   public final ImagePageIndicator.ImageViewHolder holder;
   public final ImagePageIndicator indicator;
   public final ViewPager2 pager;

   public ImagePageClickListener(ImagePageIndicator.ImageViewHolder holder, ImagePageIndicator indicator, ViewPager2 pager) {
      this.holder = holder;
      this.indicator = indicator;
      this.pager = pager;
   }

   @Override
   public final void onClick(View view) {
      RecyclerView.ViewHolder viewHolder = holder;
      int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
      ImagePageIndicator indicator = this.indicator;
      int currentItem = indicator.getCurrentItem();
      ViewPager2 pager = this.pager;
      // The click is ignored only when both already match; e.g. position 2 with the indicator on 2
      // but the pager on 1 still scrolls the indicator and sets the pager to 2.
      if (bindingAdapterPosition == currentItem && pager.getCurrentItem() == viewHolder.getBindingAdapterPosition()) {
         return;
      }
      indicator.smoothScrollToPosition(viewHolder.getBindingAdapterPosition());
      pager.setCurrentItem(viewHolder.getBindingAdapterPosition());
   }
}
