/*
 * Binds one pager page from an image path, choosing by substrings of the path among a video
 * thumbnail, a 360 image when 360 paths exist, and a plain product image. The first two are handed
 * to the binding extensions, which run only while the presenter has an activity context. The plain
 * case loads through the shared RequestManager and starts the presenter's postponed enter
 * transition both when the load finishes and after 800 ms.
 */
package com.bralalin.mobile.products

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ViewPagerImageViewBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.melverix.Presenter
import core.bralalin.products.model.ImageSize
import core.utils.isNotNullOrEmpty
import unnamed.ProductImageClickListener

class ProductDetailsImageViewHolder(
    binding: ViewPagerImageViewBinding,
    presenter: BralalinBoundFragment<*>, // the parent presenter
    val glide: RequestManager // image loading/ caching library
) : RecyclerView.ViewHolder(binding.root) {
    val presenter: Presenter = presenter

    fun getBinding(): ViewPagerImageViewBinding {
        // The binding is looked up on itemView rather than stored, and the !! requires that
        // itemView was inflated through DataBindingUtil, as the pager does.
        return DataBindingUtil.getBinding<ViewPagerImageViewBinding>(itemView)!!
    }

    fun loadView(imageName: String, productImages: List<String>, productImages360: List<String>) {
        val binding = getBinding()
        val productImageView = binding.productDetailsImage
        val overlayImage = binding.overlayImage
        if (imageName.contains("/ThumbnailImages/")) {
            // video thumbnails open the video viewer
            presenter.activityContext?.let { binding.bindDefaultImage(it, imageName) }
        } else if (imageName.contains("/360Product") && productImages360.isNotNullOrEmpty()) {
            presenter.activityContext?.let { binding.bind360Image(it, imageName, productImages360) }
        } else {
            // A recycled holder may still show the 360 or play overlay and the grey tint, so these
            // lines and the filter reset below undo that.
            overlayImage.setImageDrawable(null)
            overlayImage.isVisible = false
            val listener = ImageLoadListener(this)
            productImageView.setColorFilter(0)
            // continue after a short delay even if the image has not loaded yet
            productImageView.postDelayed({
                (presenter as? Fragment)?.startPostponedEnterTransition()
            }, 800L)
            glide.load(imageName)
                .error(R.drawable.no_image_available)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(listener)
                .priority(Priority.HIGH)
                .into(productImageView)
            // The click index is the position of this path's small-size form in productImages, and
            // indexOf returns -1 when that form is absent.
            val index = productImages.indexOf(ImageSize.SMALL.replacePath(imageName))
            binding.root.setOnClickListener(
                ProductImageClickListener(this, productImages, index, productImages360, productImageView)
            )
        }
    }
}
