/*
 * Holds one pager page's image binding and Glide manager, so the pager can load into and clear its
 * image view.
 */
package com.bralalin.mobile.search.features

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bralalin.mobile.databinding.SearchPagerImageViewBinding

internal class SearchResultsImageViewHolder(
  val binding: SearchPagerImageViewBinding,
  val glide: RequestManager,
) : RecyclerView.ViewHolder(binding.root)
