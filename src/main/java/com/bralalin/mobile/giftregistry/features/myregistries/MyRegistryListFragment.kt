/*
 * Shows the signed-in user's gift registries and lets them open one, delete one after a long-press
 * confirmation, or start creating a new one. onStart requests the registries and passes them to
 * populateSearchResults, which builds the adapter and routes item clicks and long clicks to the
 * companion handlers. A delete sends a request, and its callback removes the matching row from
 * whatever adapter the list holds at that moment. The create button checks the registry limit and
 * whether any address exists before it launches the creation activity for a result. The companion
 * handlers receive the fragment or binding as arguments instead of capturing them.
 */
package com.bralalin.mobile.giftregistry.features.myregistries

import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.address.AddressPickerActivity
import com.bralalin.mobile.databinding.GiftRegistryMyRegistriesBinding
import com.bralalin.mobile.databinding.ListGiftRegistryBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.giftregistry.features.GiftRegistryListAdapter
import com.bralalin.mobile.giftregistry.features.details.CreateGiftRegistryActivity
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.view.setItemDecoration
import com.melverix.sendRequestDefault
import core.bralalin.account.AccountManager
import core.bralalin.list.ListService
import core.bralalin.list.RegistryService
import core.bralalin.list.model.Registry
import core.utils.appContext
import core.utils.toList
import unnamed.DispatchLambda

class MyRegistryListFragment : BralalinBoundFragment<GiftRegistryMyRegistriesBinding>(R.layout.gift_registry_my_registries) {

    companion object {
        const val REGISTRY = "REGISTRY"

        @JvmStatic
        fun handleRegistryResults(fragment: MyRegistryListFragment, registries: List<Registry>) {
            with(fragment) {
                // binding is nullable here, so results that arrive after the view is gone are
                // dropped.
                binding?.populateSearchResults(registries)
            }
        }

        @JvmStatic
        fun handleCreateClick(fragment: MyRegistryListFragment, view: View) {
            return fragment.onClickCreateButton()
        }

        @JvmStatic
        fun searchRegistry(fragment: MyRegistryListFragment, registry: Registry, _i: Int, binding: ListGiftRegistryBinding) {
            // registry.id!! throws if a listed registry has no id.
            SearchService.openRegistry(fragment, registry.id!!, registry.lastName)
        }

        @JvmStatic
        fun deleteRegistry(registry: Registry, binding: GiftRegistryMyRegistriesBinding) {
            // The adapter is only updated inside the request's callback, which passes its result
            // on as the ignored third argument.
            ListService.DeleteList(registry.id).sendRequestDefault { removeRegistryFromAdapter(binding, registry, it) }
        }

        @JvmStatic
        fun showDeleteRegistryDialog(fragment: MyRegistryListFragment, binding: GiftRegistryMyRegistriesBinding, registry: Registry, _int: Int, _listBinding: ListGiftRegistryBinding): Boolean {
            fragment.makeDialog(R.string.general_error_title, R.string.bookmarks_remove).also {
                it.setPositiveWithCancel(R.string.remove)
            }.showWithPositive { deleteRegistry(registry, binding) }
            // Returning true marks the long press as consumed.
            return true
        }

        @JvmStatic
        fun openAddressPicker(fragment: MyRegistryListFragment) {
            fragment.startPresenter(AddressPickerActivity::class.java, null)
        }

        @JvmStatic
        fun removeRegistryFromAdapter(binding: GiftRegistryMyRegistriesBinding, registry: Registry, _result: Unit) {
            Toast.makeText(appContext, "Registry Deleted", Toast.LENGTH_SHORT).show()
            (binding.list.adapter as GiftRegistryListAdapter?)?.run {
                val id = registry.id!!
                items?.run {
                    // The position comes from the registry id at the time the callback runs. The
                    // index given to the long-click handler is not used. For example, with items
                    // [A, B, C] and B deleted, position is 1, items become [A, C], and only row 1
                    // is announced as removed.
                    val position = indexOfFirst { it.id == id }
                    // items is replaced with a new filtered list rather than changed in place.
                    items = items?.filterIndexed { index, _ -> index != position }
                    notifyItemRemoved(position)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The fetch runs in onStart, so the list is reloaded each time the screen becomes visible
        // again, for example after returning from registry creation.
        if (AccountManager.isGuestSignedIn) {
            RegistryService.GetMyRegistries().toList().sendRequestDefault { handleRegistryResults(this, it) }
        } else {
            back()
        }
    }

    override val title: CharSequence get() = "My Registries"

    private fun GiftRegistryMyRegistriesBinding.populateSearchResults(results: List<Registry>?) {
        // A null result and an empty result both show emptyText. INVISIBLE keeps the list's layout
        // space.
        if (results.isNullOrEmpty().not()) {
            list.visibility = View.VISIBLE
            emptyText.visibility = View.GONE
            list.adapter = GiftRegistryListAdapter(results!!).apply {
                onItemClick = { registry, i, itemBinding ->
                    searchRegistry(this@MyRegistryListFragment, registry, i, itemBinding)
                }
                onItemLongClick = { registry, i, itemBinding ->
                    showDeleteRegistryDialog(this@MyRegistryListFragment, this@populateSearchResults, registry, i, itemBinding)
                }
            }
        } else {
            list.visibility = View.INVISIBLE
            emptyText.visibility = View.VISIBLE
        }
    }

    private fun GiftRegistryMyRegistriesBinding.onBindingCreated() {
        list.setItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        createButton.setOnClickListener { handleCreateClick(this@MyRegistryListFragment, it) }
    }

    /**
     * The divider and the create listener are set here, once for each bound view.
     */
    override fun getBinding(view: View) = GiftRegistryMyRegistriesBinding.bind(view).apply {
        onBindingCreated()
    }

    /**
     * registerForActivityResult runs during field initialisation, before the fragment is created,
     * as the Activity Result API requires. The pair holds the launcher and the activity class it
     * starts.
     */
    private val createResult = ActivityResultContracts.StartActivityForResult().let { contract ->
        DispatchLambda(this, 2)
            .let { registerForActivityResult(contract, it::invoke) to CreateGiftRegistryActivity::class.java }
    }

    private fun onClickCreateButton() {
        when {
            // The checks run in order, so a user at 200 registries with no address sees only the
            // limit message. With 199 registries and at least one address, the creation activity
            // is launched.
            AccountManager.giftRegistryCount >= 200L -> makeDialog(null, R.string.registry_max_reached).apply {
                show(null)
            }
            AccountManager.addresses.isEmpty() -> makeDialog(null, R.string.registry_need_address).apply {
                setPositiveWithCancel(R.string.add)
                showWithPositive { openAddressPicker(this@MyRegistryListFragment) }
            }
            else -> launchForResult(createResult) { }
        }
    }
}
