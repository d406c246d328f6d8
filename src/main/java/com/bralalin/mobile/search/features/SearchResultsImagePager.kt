/*
 * RecyclerView adapter that pages through a product's image paths, loading each into its holder's
 * image view with Glide. Only the first page gets itemId as its transition name, so a
 * shared-element transition links to that image alone. Other pages clear the name because holders
 * are reused between positions, and recycled holders have their image loads cleared.
 */
package com.bralalin.mobile.search.features

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.SearchPagerImageViewBinding

internal class SearchResultsImagePager(
  private val itemId: String?,
  private val glide: RequestManager,
  val imagePaths: List<String>,
  private val onClick: (Int, View) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  override fun getItemCount() = imagePaths.size
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as SearchResultsImageViewHolder).apply {
      val imagePath = imagePaths[position]
      glide
        .load(imagePath)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .fitCenter()
        .dontAnimate()
        .override(binding.imageView.width, binding.imageView.height)
        .into(binding.imageView)
      if (position == 0) {
        binding.imageView.transitionName = this@SearchResultsImagePager.itemId
      } else {
        binding.imageView.transitionName = null
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding: SearchPagerImageViewBinding =
      DataBindingUtil.inflate(
        LayoutInflater.from(parent.context),
        R.layout.search_pager_image_view,
        parent,
        false)
    binding.root.setOnClickListener { onClick(0, it) }
    return SearchResultsImageViewHolder(binding, glide)
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    // Clearing stops a pending load from filling a view that now shows another page.
    super.onViewRecycled(holder)
    (holder as SearchResultsImageViewHolder).apply { glide.clear(binding.imageView) }
  }
}
