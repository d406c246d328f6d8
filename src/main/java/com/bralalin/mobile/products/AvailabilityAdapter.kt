package com.bralalin.mobile.products

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.databinding.AvailabilityGroupCellBinding
import com.bralalin.mobile.databinding.AvailabilitySubtitleCellBinding
import com.bralalin.mobile.products.model.generateSubtitle
import com.bralalin.mobile.view.SimpleBoundAdapter
import core.bralalin.products.model.AvailabilityDetails
import core.bralalin.products.model.ProductDetails
import unnamed.CategoryResultCallback
import unnamed.DispatchingClickListener
import unnamed.IndexProvider

/**
 * The availability section of the product page: a group for each way the product can be had (its
 * [ProductDetails.availabilityDetailsDTOs]), each with its lines of text; a line's links open what they
 * name, and the shipping estimate opens the shipping options.
 */
class AvailabilityAdapter(val navigator: ProductDetailsFragment, val product: ProductDetails) :
    SimpleBoundAdapter<AvailabilityGroupCellBinding>() {

    val presenter: ProductDetailsFragment
        get() = navigator

    /** Shared by the line lists of all the groups. */
    val recycledViewPool = lazy { RecyclerView.RecycledViewPool() }

    private val groups: List<AvailabilityDetails>
        get() = product.availabilityDetailsDTOs

    override fun getItemCount() = groups.size

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup) =
        AvailabilityGroupCellBinding.inflate(inflater, parent, false)

    override fun bindItem(binding: AvailabilityGroupCellBinding, position: Int, adapterPosition: IndexProvider) {
        CategoryResultCallback(8, groups[position], this).invoke(binding)
    }

    /** The lines of one availability group. */
    inner class AvailabilitySubtitleAdapter(private val details: AvailabilityDetails) :
        SimpleBoundAdapter<AvailabilitySubtitleCellBinding>() {

        override fun getItemCount() = details.subtitles.size

        override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup) =
            AvailabilitySubtitleCellBinding.inflate(inflater, parent, false)

        override fun bindItem(binding: AvailabilitySubtitleCellBinding, position: Int, adapterPosition: IndexProvider) {
            val subtitle = details.subtitles[position]
            binding.setSubtitle(subtitle)
            binding.subtitleText.text = subtitle.generateSubtitle(navigator, product)
            binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
            binding.root.setOnClickListener(DispatchingClickListener(11, subtitle, this@AvailabilityAdapter))
        }
    }
}
