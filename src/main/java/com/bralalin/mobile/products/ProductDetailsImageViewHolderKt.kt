/*
 * Binding extensions for the two special pager pages, a 360 image and a video thumbnail. Each
 * shows an overlay icon, tints the image grey, loads it through Glide with an error fallback and
 * sets a click listener on the root that gets the activity.
 */
@file:JvmName("ProductDetailsImageViewHolderKt")

package com.bralalin.mobile.products

import android.graphics.Color
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ViewPagerImageViewBinding
import core.bralalin.products.model.Product
import unnamed.ClickActionListener2
import unnamed.ClickRouter

fun ViewPagerImageViewBinding.bind360Image(
    fragmentActivity: FragmentActivity,
    imagePath: String, productImages360: List<String>
) {
    overlayImage.isVisible = true
    overlayImage.setImageDrawable(root.context.getDrawable(R.drawable.ic_product_360))

    // Alpha 150 of 255 keeps the grey tint partly see-through over the loaded image.
    val color = Color.argb(150, 125, 125, 125)
    productDetailsImage.setColorFilter(color)
    Glide.with(root).load(imagePath).error(R.drawable.no_image_available)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .priority(Priority.HIGH).dontAnimate().into(productDetailsImage)
    root.setOnClickListener(ClickActionListener2(fragmentActivity, productImages360, this, 10))
}

fun ViewPagerImageViewBinding.bindDefaultImage(
    fragmentActivity: FragmentActivity, imagePath: String
) {
    overlayImage.isVisible = true
    overlayImage.setImageResource(R.drawable.ic_baseline_play_circle_outline_24)
    val color = Color.argb(150, 125, 125, 125)
    productDetailsImage.transitionName = "product_images_360"
    productDetailsImage.setColorFilter(color)
    Glide.with(root).load(imagePath).error(R.drawable.no_image_available)
        .priority(Priority.HIGH).dontAnimate().into(productDetailsImage)
    // The thumbnail path is turned into the video link that the click opens.
    val videoLink: String = Product.convertVideoThumbnailToUrl(imagePath)
    // go to VideoViewer
    root.setOnClickListener(ClickRouter(14, videoLink, fragmentActivity))
}
