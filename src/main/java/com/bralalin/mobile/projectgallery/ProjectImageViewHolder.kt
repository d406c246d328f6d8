/*
 * Holds one pager page's root view and the shared Glide request manager, and keeps no reference to
 * the binding or presenter.
 */
package com.bralalin.mobile.projectgallery

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bralalin.mobile.databinding.ViewPagerImageViewBinding

@Suppress("UNUSED_PARAMETER")
class ProjectImageViewHolder(
  binding: ViewPagerImageViewBinding,
  presenter: ProjectDetailsFragment,
  val glide: RequestManager
) : RecyclerView.ViewHolder(binding.root)
