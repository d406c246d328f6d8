/*
 * Lets the user look up gift registries by first and last name and lists the matches, where
 * tapping a row opens that registry. When the binding is created, the find button and the
 * last-name editor action are both wired to the same search. The view then either re-shows results
 * cached from an earlier search, or fills the fields from extras and searches automatically when
 * both names are given. A successful search stores the name pair in DevicePreferences and hands
 * the list to populateSearchResults, and a 204 failure shows a "no registries" toast.
 */
package com.bralalin.mobile.giftregistry.features.search

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.GiftRegistryResultBinding
import com.bralalin.mobile.databinding.ListGiftRegistryBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.giftregistry.features.GiftRegistryListAdapter
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.utils.analytics.trackEvent
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.applyText
import com.bralalin.mobile.view.addDecoration
import com.bralalin.mobile.view.getInputText
import com.bralalin.mobile.view.setInputText
import com.bralalin.mobile.view.onEditorAction
import com.melverix.sendRequestDeferred
import core.bralalin.list.RegistryService
import core.bralalin.list.model.Registry
import core.bralalin.utils.DevicePreferences
import core.bralalin.utils.validation.ValidationFields
import core.utils.collapseWhitespace
import core.utils.getAppContext
import core.utils.http.Callback
import core.utils.http.getStatusCode
import core.utils.isNotEmpty
import core.utils.isNotNullOrEmpty
import core.utils.toList

class RegistryResultListFragment : BralalinBoundFragment<GiftRegistryResultBinding>(R.layout.gift_registry_result) {
    companion object {
        const val GIFT_REGISTRY_SEARCH_FIRST_NAME = "GIFT_REGISTRY_SEARCH_FIRST_NAME"
        const val GIFT_REGISTRY_SEARCH_LAST_NAME = "GIFT_REGISTRY_SEARCH_LAST_NAME"
    }

    override val title: CharSequence
        get() = "Registries"
    /**
     * Non-null once a search has completed, so a rebuilt view shows these results again instead of
     * re-reading extras and searching a second time.
     */
    private var searchResults: List<Registry>? = null

    /**
     * Listeners and the initial state are set up here, so they are attached again every time a
     * view is bound.
     */
    override fun getBinding(view: View): GiftRegistryResultBinding {
        val binding = GiftRegistryResultBinding.bind(view)
        onBindingCreated(binding)
        return binding
    }

    private fun onBindingCreated(binding: GiftRegistryResultBinding) {
        binding.giftRegistryLastNameEditText.onEditorAction { onClickFindButton(binding) }
        binding.findButton.setOnClickListener { onClickFindButton(binding) }
        // The extras path runs only while no results are cached in this fragment instance.
        searchResults?.let { populateSearchResults(it, binding) } ?: run {
            extras.run {
                val firstName = getString(GIFT_REGISTRY_SEARCH_FIRST_NAME)
                val lastName = getString(GIFT_REGISTRY_SEARCH_LAST_NAME)

                binding.giftRegistryFirstNameEditText.setInputText(firstName)
                binding.giftRegistryLastNameEditText.setInputText(lastName)

                // The search starts automatically only when both names are present; a first name
                // alone just fills its field.
                if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
                    onClickFindButton(binding)
                }
            }
        }
    }

    /**
     * Returns true only when validation fails and false once a request has been sent.
     */
    internal fun onClickFindButton(binding: GiftRegistryResultBinding): Boolean {
        // Both fields are validated so each one shows its own error
        if (validateLayout(ValidationFields.FIRST_NAME, binding.giftRegistryFirstNameEditText) and
            validateLayout(ValidationFields.LAST_NAME, binding.giftRegistryLastNameEditText)
        ) {
            val firstName = binding.giftRegistryFirstNameEditText.getInputText()
            val lastName = binding.giftRegistryLastNameEditText.getInputText()
            RegistryService.SearchRegistries(firstName, lastName).toList().sendRequestDeferred(
                { },
                object : Callback<List<Registry>> {
                    override fun handleResponse(response: List<Registry>) {
                        // The joined pair, for example "Ann Lee", is what gets stored in
                        // lastSearchedRegistryId.
                        val s = "$firstName $lastName"
                        DevicePreferences.lastSearchedRegistryId = s
                        populateSearchResults(response, binding)
                    }

                    override fun onCancel(): Boolean {
                        return false
                    }

                    override fun onFail(e: Throwable): Boolean {
                        // A 204 is treated as an empty result: the toast quotes the searched names
                        // and true is returned, while every other failure returns false.
                        if (e.getStatusCode() == 204) {
                            Toast.makeText(
                                getAppContext(),
                                """No Registries found for "$firstName $lastName"""", Toast.LENGTH_LONG
                            ).show()
                            return true
                        }
                        return false
                    }
                }
            )
        } else {
            // On failed validation the list is left untouched and both inputs are widened to at
            // least 10 ems.
            binding.giftRegistryFirstNameEditText.editText?.minEms = 10
            binding.giftRegistryLastNameEditText.editText?.minEms = 10
            return true
        }
        return false
    }

    internal fun populateSearchResults(results: List<Registry>, binding: GiftRegistryResultBinding): Unit {
        // The list is cached before the emptiness check, so an empty response is cached too, and a
        // rebuilt view then shows no list and starts no new search.
        this.searchResults = results
        if (results.isNotNullOrEmpty()) {
            // Whitespace inside each field is collapsed, so three hits for "Ann  Lee" read Showing
            // 3 results for "Ann Lee".
            binding.giftRegistrySearchTermsTextView.applyText(
                "Showing ${results.size} results for \"${binding.giftRegistryFirstNameEditText.getInputText().collapseWhitespace()}" +
                    " ${binding.giftRegistryLastNameEditText.getInputText().collapseWhitespace()}\""
            )
            // Existing decorations are checked first so that repeated searches don't stack extra
            // dividers.
            if ((0 until binding.list.itemDecorationCount).none { binding.list.getItemDecorationAt(it) is DividerItemDecoration }) {
                binding.list.addDecoration(DividerItemDecoration(activityContext, DividerItemDecoration.VERTICAL))
            }
            binding.list.visibility = View.VISIBLE
            val adapter = GiftRegistryListAdapter(results)
            // Rows whose registry has a null id ignore clicks.
            adapter.onItemClick = { registry: Registry, _: Int, _: ListGiftRegistryBinding ->
                registry.id?.let { SearchService.openRegistry(this, it, registry.lastName) }
            }
            binding.list.adapter = adapter
        }
        // This runs even for empty results, using the raw field text, and the value sent is the
        // cached size, which is 0 for an empty list.
        val term = "${binding.giftRegistryFirstNameEditText.getInputText()} ${binding.giftRegistryLastNameEditText.getInputText()}"
        trackEvent("Registry Search", term, value = searchResults?.size)
    }
}
