/*
 * Shows a paged gallery of the image addresses from the intent, opening at a given start index,
 * inside a modal activity. onCreate sets the layout, registers a shared-element callback, and
 * wires the pager, the indicator and the start page. Finally it postpones the enter transition.
 * Something must later call supportStartPostponedEnterTransition, as ProductGalleryFragment does
 * once its image loads or fails. The callback maps the first incoming transition name onto the
 * page view at startIndex.
 */
package com.bralalin.mobile.products

import android.os.Bundle
import android.view.View
import androidx.core.app.SharedElementCallback
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.databinding.ProductGalleryLayoutBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.BoundFragmentPagerAdapter
import core.bralalin.utils.updateutils.FeatureFlagName

class ProductImageGalleryActivity : ModalActivity() {
  private val binding by lazy { ProductGalleryLayoutBinding.inflate(layoutInflater) }
  /**
   * A missing extra gives an empty list, so the pager has no pages and the indicator is hidden.
   */
  private val images by lazy { intent?.getStringArrayListExtra(GalleryService.IMAGES_EXTRA) ?: emptyList<String>() }
  /**
   * The result is 0 whether the intent is null or the extra is absent.
   */
  private val startIndex by lazy { intent?.getIntExtra(GalleryService.START_INDEX_EXTRA, defaultPosition) ?: defaultPosition }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentLayout(binding)

    setEnterSharedElementCallback(object : SharedElementCallback() {
      override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
        if (names.isNotEmpty()) {
          // Map the first shared element name to the page view at the start index
          val pager = binding.viewPager
          // ViewPager2 keeps its pages in an internal RecyclerView as its first child, which is
          // why child 0 is cast here.
          val recyclerView = pager.getChildAt(0) as RecyclerView
          // If the start page is not laid out yet, no shared element is mapped and the transition
          // runs without it.
          val viewHolder = recyclerView.layoutManager?.findViewByPosition(startIndex) ?: return
          viewHolder.transitionName = names[0]
          sharedElements[names[0]] = viewHolder
        }
      }
    })

    binding.viewPager.adapter = BoundFragmentPagerAdapter(this, images)
    // Swiping is allowed only while the flag is on; setCurrentItem below still moves the pager
    // either way.
    binding.viewPager.isUserInputEnabled = FeatureFlagName.enableProductGallerySwipePaging.isEnabled()
    // For example, one image gives GONE and three give VISIBLE.
    binding.indicator.visibility = if (images.size > 1) View.VISIBLE else View.GONE
    binding.indicator.setViewPager(binding.viewPager, images)
    // Passing false jumps straight to the start page with no scroll animation through the pages
    // before it.
    binding.viewPager.setCurrentItem(startIndex, false)
    supportPostponeEnterTransition()
  }

  companion object {
    private const val defaultPosition = 0
  }
}
