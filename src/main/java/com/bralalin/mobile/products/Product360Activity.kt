/*
 * Shows a product in 360 degrees as a sequence of image URLs passed in the intent, and steps
 * through them as the user drags horizontally on the image. The first image loads with a spinner
 * placeholder while Glide preloads the rest. Each drag of more than 20 pixels loads the previous
 * or next frame, wrapping at both ends, with the current drawable kept as placeholder. lastTouchX
 * and imageIndex carry the drag state between touch events.
 */
package com.bralalin.mobile.products

import android.os.Bundle
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bralalin.mobile.databinding.ProductImages360Binding
import com.bralalin.mobile.fragment.ModalActivity

internal class Product360Activity : ModalActivity() {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private val binding: ProductImages360Binding by lazy { ProductImages360Binding.inflate(layoutInflater) }

    private var lastTouchX = 0F
    private var imageIndex = DEFAULT_INDEX

    private val imageUrls: List<String> by lazy {
        // A missing extra yields an empty list.
        intent.getStringArrayListExtra("PRODUCT_IMAGES_360_TAG")?.toList() ?: emptyList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)

        // Preload images
        imageUrls.drop(1).forEach { Glide.with(applicationContext).load(it).preload() }

        val placeHolder = CircularProgressDrawable(this).apply {
            strokeWidth = 5F
            centerRadius = 30F
            start()
        }

        val imageView = binding.image360Container
        Glide.with(this)
            .load(imageUrls[imageIndex])
            .placeholder(placeHolder)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)

        imageView.setOnTouchListener { _, motionEvent ->
            val x = motionEvent?.x ?: 0F
            when (motionEvent?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Returning true on ACTION_DOWN keeps this listener receiving the MOVE events
                    // that follow.
                    lastTouchX = x
                    true
                }
                MotionEvent.ACTION_MOVE -> when {
                    // Dragging right steps backward; from index 0 it wraps to the last URL, so
                    // with 36 images index 0 becomes 36 and then 35.
                    x > (lastTouchX + 20) -> {
                        if (imageIndex <= 0) imageIndex = imageUrls.size
                        imageIndex -= 1
                        // Resetting the anchor means each further 20 pixels of drag advances one
                        // more frame.
                        lastTouchX = x
                        Glide.with(this)
                            .load(imageUrls[imageIndex])
                            .placeholder(imageView.drawable)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView)
                        true
                    }
                    x < (lastTouchX - 20) -> {
                        // Dragging left steps forward and wraps from the last index back to 0.
                        imageIndex = if (imageIndex >= imageUrls.size - 1) {
                            DEFAULT_INDEX
                        } else {
                            imageIndex + 1
                        }
                        lastTouchX = x
                        Glide.with(this)
                            .load(imageUrls[imageIndex])
                            .placeholder(imageView.drawable)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView)
                        true
                    }
                    else -> false
                }
                else -> false
            }
        }
    }
}
