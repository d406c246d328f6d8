/*
 * Binds one image-and-label cell per configuration choice and marks the cell whose choice id
 * matches the view model's current selection for that choice's configuration. Tapping an
 * unselected cell hands the choice to the view model. The adapter holds no selection state of its
 * own, so a cell only shows a changed selection when it is bound again.
 */
package com.bralalin.mobile.customproducts

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralalin.mobile.databinding.VariationOverviewImageCellBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.setImageUrl
import core.bralalin.products.model.custom.ConfigurationChoiceDTO
import unnamed.IndexProvider

class ImageChoiceAdapter(
    private val choices: List<ConfigurationChoiceDTO>,
    private val viewModel: CustomProductConfiguratorViewModel
) : SimpleBoundAdapter<VariationOverviewImageCellBinding>() {
    override fun createBinding(item: Int, inflater: LayoutInflater, parent: ViewGroup): VariationOverviewImageCellBinding {
        return VariationOverviewImageCellBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(
        binding: VariationOverviewImageCellBinding,
        position: Int,
        adapterPosition: IndexProvider
    ) {
        val choice = choices[position]
        binding.image.setImageUrl(choice.fullImagePath, null)
        binding.textView.text = choice.displayText
        val configId = choice.configurationId
        val selectedChoiceId = viewModel.selectedChoiceForConfig(configId)?.choiceId
        val isSelected = choice.choiceId == selectedChoiceId
        binding.isSelected = isSelected

        binding.root.setOnClickListener {
            // isSelected is captured at bind time. A cell bound as selected ignores taps until it
            // is rebound, even if the selection has changed since.
            if (!isSelected) {
                viewModel.selectChoice(choice)
            }
        }
    }



    override fun getItemCount(): Int {
        return choices.size
    }
}
