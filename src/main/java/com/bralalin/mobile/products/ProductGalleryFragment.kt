/*
 * Builds the view for one gallery page from an image address passed in the arguments under
 * IMAGE_KEY, picking one of three layouts by the address's path. Thumbnail addresses get the
 * default image binding. Addresses with "/360Product" get the 360 binding, but only when the
 * activity intent carries a non-empty "PRODUCT_IMAGES_360_TAG" list. Every other address gets a
 * pinch-zoom view that Glide fills. The Glide target calls supportStartPostponedEnterTransition
 * whether the load succeeds or fails, so an enter transition the activity postponed can go ahead.
 */
package com.bralalin.mobile.products

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.PinchZoomImageBinding
import com.bralalin.mobile.databinding.ViewPagerImageViewBinding
import core.bralalin.utils.updateutils.FeatureFlagName
import core.utils.isNotNullOrEmpty

class ProductGalleryFragment : Fragment() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Despite its name, index holds an image address string, and the contains checks below route
    // on its path segments.
    val index = arguments?.getString(IMAGE_KEY)
    // With no argument there is nothing to show, so the host activity is finished and the fragment
    // gets no view.
    if (index == null) {
      activity?.finish()
      return null
    }
    val prdImagesArrtibute = activity?.intent?.getStringArrayListExtra("PRODUCT_IMAGES_360_TAG")
    // The thumbnail check runs first, so an address that contains both "/ThumbnailImages/" and
    // "/360Product" takes the default binding.
    if (index.contains("/ThumbnailImages/")) {
      val binding = DataBindingUtil.inflate<ViewPagerImageViewBinding>(inflater, R.layout.view_pager_image_view, container, false)
      binding.bindDefaultImage(requireActivity(), index)
      return binding.root
    }
    // A 360 address whose list is null or empty falls through to the zoom view; the !! below
    // relies on this check having passed.
    if (index.contains("/360Product") && prdImagesArrtibute.isNotNullOrEmpty()) {
      val binding = DataBindingUtil.inflate<ViewPagerImageViewBinding>(inflater, R.layout.view_pager_image_view, container, false)
      binding.bind360Image(requireActivity(), index, prdImagesArrtibute!!)
      return binding.root
    }
    val viewBinding = PinchZoomImageBinding.inflate(inflater, container, false)
    // If the fragment is detached, no load starts and the zoom view stays empty; inside apply,
    // this is the activity, so Glide is given the fragment explicitly to tie the request to its
    // lifecycle.
    activity?.apply {
      val target = object : CustomTarget<Drawable>() {
        // Glide calls this when the request is cleared, and dropping the drawable keeps the view
        // from holding a released resource.
        override fun onLoadCleared(placeholder: Drawable?) {
          viewBinding.zoomImageView.setImageDrawable(null)
        }

        override fun onLoadStarted(placeholder: Drawable?) {}

        // On failure a placeholder is shown, and the postponed transition is still started so the
        // screen does not wait forever.
        override fun onLoadFailed(errorDrawable: Drawable?) {
          viewBinding.zoomImageView.setImageResource(R.drawable.no_image_available)
          supportStartPostponedEnterTransition()
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
          viewBinding.zoomImageView.setImageDrawable(resource)
          supportStartPostponedEnterTransition()
        }
      }
      // Disk caching is off, and the memory cache is skipped only while the enableXlProductImages
      // flag is on; dontTransform keeps the decoded image untouched for zooming.
      Glide.with(this@ProductGalleryFragment).load(index).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(FeatureFlagName.enableXlProductImages.isEnabled()).dontTransform().into(target)
    }
    return viewBinding.root
  }

  companion object {
    const val IMAGE_KEY = "IMAGE"
  }
}
