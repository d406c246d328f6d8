/*
 * Shows a list of configuration questions, picking a cell layout for each question from its mobile
 * input type. getItemViewType turns the input type into its enum ordinal, createBinding maps that
 * number back to the entry and inflates the matching cell, and bindItem fills the cell with its
 * question. The text-input and image cells also get a nested adapter that shares this adapter's
 * view model. The questions list is untyped, and each element is cast to BaseConfiguration
 * wherever it is read.
 */
package com.bralalin.mobile.customproducts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.databinding.ConfiguratorCalculatedChoiceCellBinding
import com.bralalin.mobile.databinding.ConfiguratorFreeInputCellBinding
import com.bralalin.mobile.databinding.ConfiguratorImageChoicesCellBinding
import com.bralalin.mobile.databinding.ConfiguratorTextChoiceCellBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.disableNestedScrolling
import com.bralalin.mobile.view.getLinearLayoutManager
import core.bralalin.products.model.custom.BaseConfiguration
import core.bralalin.products.model.custom.MobileChoiceInputType
import unnamed.ConfiguratorCheckedListener
import unnamed.IndexProvider

class CustomConfiguratorAdapter(var questions: List<*>, val viewModel: CustomProductConfiguratorViewModel) : SimpleBoundAdapter<ViewBinding>() {
    override fun getItemCount(): Int = questions.size

    override fun getItemViewType(position: Int): Int {
        // The ordinal serves as the view type so that createBinding can look the entry up again
        // with entries[viewType]. For example, the entry at ordinal 1 gives view type 1, which
        // maps back to that same entry.
        return (questions[position] as BaseConfiguration).mobileInputType.ordinal
    }

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // This when has no else branch, so adding an entry to MobileChoiceInputType requires a new
        // branch here before the code compiles.
        return when (MobileChoiceInputType.entries[viewType]) {
            MobileChoiceInputType.CALCULATED_CHOICES -> ConfiguratorCalculatedChoiceCellBinding.inflate(inflater, parent, false)
            MobileChoiceInputType.CHOICES -> ConfiguratorTextChoiceCellBinding.inflate(inflater, parent, false)
            MobileChoiceInputType.CUSTOM_TEXT_INPUT -> ConfiguratorFreeInputCellBinding.inflate(inflater, parent, false)
            MobileChoiceInputType.IMAGE_CHOICES -> ConfiguratorImageChoicesCellBinding.inflate(inflater, parent, false)
        }
    }

    override fun bindItem(binding: ViewBinding, position: Int, adapterPosition: IndexProvider) {
        val baseConfiguration = questions[position] as BaseConfiguration
        when (binding) {
            is ConfiguratorCalculatedChoiceCellBinding -> {}
            is ConfiguratorFreeInputCellBinding -> {
                val choicesView = binding.inputs
                binding.configuration = baseConfiguration
                choicesView.getLinearLayoutManager()?.apply {
                    // Int.MAX_VALUE lets the nested list's layout manager prefetch as many inner
                    // rows as it can. The null-safe call skips this when getLinearLayoutManager
                    // returns null.
                    initialPrefetchItemCount = Int.MAX_VALUE
                }
                // A new TextInputAdapter is built on every bind, from this question's choices and
                // the shared view model.
                choicesView.adapter = TextInputAdapter(baseConfiguration.configurationChoices, viewModel)
            }

            is ConfiguratorTextChoiceCellBinding -> {
                binding.configuration = baseConfiguration
                // The listener is set again on each bind and is given this adapter.
                binding.choicesView.setOnCheckedChangeListener(ConfiguratorCheckedListener(this, 0))
            }

            is ConfiguratorImageChoicesCellBinding -> {
                val choicesView = binding.choices
                binding.configuration = baseConfiguration
                choicesView.disableNestedScrolling()
                // As with the text inputs, a new image adapter is built per bind from this
                // question's choices.
                choicesView.adapter = ImageChoiceAdapter(baseConfiguration.configurationChoices, viewModel)
            }
        }
    }
}
