/*
 * Carousel that rewrites each image path with ImageSize.SMALL.replacePath before loading. Binding,
 * paging and pager syncing all come from ImagePageIndicator.
 */
package com.bralalin.mobile.view.viewpagerindicator

import android.content.Context
import android.util.AttributeSet
import core.bralalin.products.model.ImageSize

class ProductImagePageIndicator : ImagePageIndicator {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  override fun getImage(position: Int): String {
    val image = super.getImage(position)
    return ImageSize.SMALL.replacePath(image)
  }
}
