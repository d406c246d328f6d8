/*
 * RecyclerView adapter for the product-detail image pager, with one page for each entry in
 * imageNames, each shown by a ProductDetailsImageViewHolder built from the view_pager_image_view
 * binding. Binding a page passes the path and the full small-image and 360-image lists to the
 * holder, and recycling cancels the holder's Glide loads.
 */
package com.bralalin.mobile.products

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ViewPagerImageViewBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment

class ProductDetailsImagePager(
    val presenter: BralalinBoundFragment<*>,
    val imageNames: List<String>, // the complete list of urls
    private val images360Bundle: List<String>?,
    private val smallProductImages: List<String>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on first use and shared by every holder, so one RequestManager tied to the presenter
     * loads and clears all pages.
     */
    private val glide: RequestManager by lazy { Glide.with(presenter) }

    override fun getItemCount(): Int {
        return imageNames.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = presenter.presenterLayoutInflater
        val binding = DataBindingUtil.inflate<ViewPagerImageViewBinding>(
            inflater,
            R.layout.view_pager_image_view, // specifies the XML identifier
            parent,
            false
        )
        return ProductDetailsImageViewHolder(binding, presenter, glide)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imagePath = imageNames[position] // specifies the current image path
        // Null lists become empty, so a page with an empty 360 list falls through to the holder's
        // plain-image branch.
        val smallImages: List<String> = smallProductImages ?: emptyList()
        val productImages360: List<String> = images360Bundle ?: emptyList()
        (holder as ProductDetailsImageViewHolder).loadView(
            imagePath,
            smallImages,
            productImages360
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        with(holder as ProductDetailsImageViewHolder) {
            // Clearing both views cancels pending loads, so a late result cannot land in a page
            // that now shows another image.
            glide.clear(this.getBinding().productDetailsImage)
            glide.clear(this.getBinding().overlayImage)
        }
    }
}
