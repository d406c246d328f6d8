/*
 * A predicate that is true only for ImageView instances and false for null.
 */
package com.bralalin.mobile.products

import android.widget.ImageView

object ImageViewFilter : (Any?) -> Boolean {
    override fun invoke(value: Any?) = value is ImageView
}
