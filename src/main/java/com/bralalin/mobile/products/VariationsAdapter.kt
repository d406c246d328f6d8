/*
 * Shows one row per variation of a product, with an image, a name, a check mark for the variation
 * whose item id matches currentItemId, and a grey overlay on variations that are not orderable or
 * are defaulted. Taps are passed to the listener, and each row's pending image load is cleared
 * when its binding is recycled.
 */
package com.bralalin.mobile.products

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.VariationsListItemBinding
import com.bralalin.mobile.utils.WhiteThreshold
import com.bralalin.mobile.view.SimpleBoundAdapter
import core.bralalin.products.model.Variations
import core.utils.appContext
import core.utils.toSpanned
import unnamed.IndexProvider

internal class VariationsAdapter(
  val variations: Variations,
  val currentItemId: String,
  val listener: VariationListener
) : SimpleBoundAdapter<VariationsListItemBinding>() {

  /**
   * The row count follows variationValueDTOs, so position indexes that list directly in bindItem.
   */
  override fun getItemCount(): Int = variations.variationValueDTOs.size

  override fun bindItem(binding: VariationsListItemBinding, position: Int, adapterPosition: IndexProvider) {
    val variation = variations.variationValueDTOs[position]
    val imgUrl = variation.imagePath
    val root = binding.root
    val selMark = binding.selMark
    val image = binding.image
    val name = binding.name
    // The image is loaded through the WhiteThreshold transform into the row's image view, using
    // the row's own context.
    Glide
      .with(root.context)
      .load(imgUrl)
      .transform(WhiteThreshold())
      .into(image)
    name.text = variation.variationName?.toSpanned()
    // Only the variation whose itemId equals currentItemId gets the check mark; every other row
    // has its drawable cleared, so a recycled row never keeps an old mark.
    if (variation.itemId == currentItemId) {
      selMark.setImageResource(R.drawable.ic_check_circle)
    } else {
      selMark.setImageDrawable(null)
    }
    // Dim variations that cannot be ordered or are the default
    if (!variation.orderable || variation.defaulted) {
      // The alpha works out to (0.48 * 255).toInt() = 122, a translucent grey laid over the whole
      // row; other rows reset the foreground to null so that recycled rows lose the overlay.
      root.foreground = (ColorDrawable(Color.argb((0.48 * 255).toInt(), 168, 168, 168)))
    } else {
      root.foreground = null
    }
    // The click is still wired on dimmed rows, so the listener also gets variations that cannot be
    // ordered.
    root.setOnClickListener { listener.variationClicked(variation) }
  }

  override fun onBindingRecycled(binding: VariationsListItemBinding) {
    super.onBindingRecycled(binding)
    // Clearing the Glide request stops a slow load from landing in a row that has since been
    // rebound to another variation.
    Glide.with(appContext).clear(binding.image)
  }

  override fun createBinding(position: Int, inflater: LayoutInflater, parent: ViewGroup): VariationsListItemBinding = VariationsListItemBinding.inflate(inflater, parent, false)
}
