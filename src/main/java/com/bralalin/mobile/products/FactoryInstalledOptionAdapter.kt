package com.bralalin.mobile.products

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bralalin.mobile.databinding.FioTableRowContainerBinding
import com.bralalin.mobile.view.BasicStringSpinnerAdapter
import com.bralalin.mobile.view.SimpleBoundAdapter
import core.bralalin.products.model.FactoryInstalledOption
import unnamed.ClickOrBindHandler
import unnamed.FioCheckedListener
import unnamed.IndexProvider

/**
 * The factory-installed options of the product page: a row for each group of options, with a check box
 * that has the group's option installed (kept in the page's view model), a picker when the group offers
 * several, and the option's image, title and price. The image opens the option's own page.
 */
class FactoryInstalledOptionAdapter(
    private val rows: List<List<FactoryInstalledOption>>,
    val fragment: ProductDetailsFragment,
) : SimpleBoundAdapter<FioTableRowContainerBinding>() {

    val context: Context
        get() = fragment.requireContext()

    override fun getItemCount() = rows.size

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup) =
        FioTableRowContainerBinding.inflate(inflater, parent, false)

    override fun bindItem(binding: FioTableRowContainerBinding, position: Int, adapterPosition: IndexProvider) {
        val options = rows[position]
        val option = options.first()
        binding.titleText.text = option.title
        binding.priceText.text = option.formattedPrice
        binding.optionSpinner.isVisible = options.size > 1
        binding.optionSpinner.adapter = BasicStringSpinnerAdapter(context, options.map { it.variationName ?: it.title.orEmpty() })
        val installed = options.any { it.itemId in fragment.viewModel.selectedOptionIds }
        binding.installedCheckbox.setOnCheckedChangeListener(null)
        binding.installedCheckbox.isChecked = installed
        binding.installedText.text = if (installed) "Installed" else null
        binding.installedCheckbox.setOnCheckedChangeListener(FioCheckedListener(this, options, option, binding.optionSpinner, binding))
        Glide.with(fragment).load(option.imagePath).into(binding.optionImage)
        binding.optionImage.setOnClickListener {
            ClickOrBindHandler(options, option, binding.optionSpinner, this, binding.optionImage, option.imagePath.orEmpty(), 0).invoke(it)
        }
    }
}
