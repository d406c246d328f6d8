/*
 * Feeds the project image pager with one page per image path, loading each path through Glide into
 * the page's image view at high priority with full disk caching. All holders share one
 * RequestManager, created lazily from the fragment. onViewRecycled clears both image views, so a
 * reused page never shows an earlier page's image or receives a late load.
 */
package com.bralalin.mobile.projectgallery

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ViewPagerImageViewBinding

class ProjectDetailsImagePager(val presenter: ProjectDetailsFragment, val images: ArrayList<String>) :
  RecyclerView.Adapter<ProjectImageViewHolder>() {
  private val glideManager: RequestManager by lazy { Glide.with(presenter) }
  override fun getItemCount(): Int {
    return images.size
  }

  override fun onBindViewHolder(holder: ProjectImageViewHolder, position: Int) {
    val itemImage = images[position]
    // bind returns the binding for the holder's view, and !! throws if that view has none.
    DataBindingUtil.bind<ViewPagerImageViewBinding>(holder.itemView)!!.productDetailsImage.also { imageView ->
      holder.glide.load(itemImage).fitCenter().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
        .into(imageView)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectImageViewHolder {
    val binding = DataBindingUtil.inflate<ViewPagerImageViewBinding>(presenter.presenterLayoutInflater, R.layout.view_pager_image_view, parent, false)
    return ProjectImageViewHolder(binding, presenter, glideManager)
  }

  override fun onViewRecycled(holder: ProjectImageViewHolder) {
    super.onViewRecycled(holder)
    val m = holder.glide
    val binder = DataBindingUtil.bind<ViewPagerImageViewBinding>(holder.itemView)!!
    // Clearing cancels any pending load into the view and releases the image it was showing.
    m.clear(binder.productDetailsImage)
    m.clear(binder.overlayImage)
  }
}
