/*
 * Holds the configurator's state: the requirements list, the selected choices in the order they
 * were added, and a label for each choice. selectChoice records a pick and then recomputes the
 * visible questions through filterQuestions. filterQuestions also replaces both collections with
 * what filterDownQuestions returns. The computed questions are published through a lazily created
 * MediatorLiveData.
 */
package com.bralalin.mobile.customproducts

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.melverix.MelveRixViewModel
import core.bralalin.products.model.custom.BaseConfiguration
import core.bralalin.products.model.custom.ConfigurationChoiceDTO
import core.bralalin.products.model.custom.filterDownQuestions

class CustomProductConfiguratorViewModel : MelveRixViewModel() {
    @Suppress("UNCHECKED_CAST")
    val resultLiveDataLazy = lazy(CustomProductLiveDataFactory(this) as () -> MediatorLiveData<List<BaseConfiguration>>)
    val selectedChoices = LinkedHashSet<ConfigurationChoiceDTO>()
    val choiceLabels = LinkedHashMap<ConfigurationChoiceDTO, String>()
    val requirements = MutableLiveData<List<BaseConfiguration>>()

    fun filterQuestions(values: List<BaseConfiguration>): List<BaseConfiguration> {
        // The current selections and labels go in, and the results replace them in place through
        // clear and then add, so these collection objects are never swapped for new ones.
        val (prompts: List<BaseConfiguration>, chosen: Set<ConfigurationChoiceDTO>, allChoices: Map<ConfigurationChoiceDTO, String>) = values.filterDownQuestions(selectedChoices, choiceLabels)
        selectedChoices.clear()
        selectedChoices.addAll(chosen)
        choiceLabels.clear()
        choiceLabels.putAll(allChoices)
        return prompts
    }

    /** The choice selected for the configuration [configId], if any. */
    fun selectedChoiceForConfig(configId: String): ConfigurationChoiceDTO? = selectedChoices.firstOrNull { it.configurationId == configId }

    fun selectChoice(choice: ConfigurationChoiceDTO) {
        // Selecting a choice that is already selected returns early, with no recompute.
        if (selectedChoices.contains(choice)) return
        // Any selected choice for which sameConfiguration holds against the new one is dropped
        // before the new one is added.
        selectedChoices.removeIf(choice::sameConfiguration)
        selectedChoices.add(choice)
        // requirements must already hold a value, as set in the activity's onCreate; otherwise the
        // !! throws.
        resultLiveDataLazy.value.value = filterQuestions(requirements.value!!)
    }
}
