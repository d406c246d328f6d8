/*
 * Lists store inventory for one item, whose id arrives in the ITEM_ID extra. Inventory is held in
 * view-model LiveData. It is first requested around the selected store's coordinates unless it is
 * already loaded, and it can be reloaded around a typed address geocoded by NativeGeocoder. Every
 * update rebuilds the list adapter and toggles the "none available" status and the all-stores
 * button. The map menu action is shown only when Google Play services reports success, and it
 * opens WorldMapActivity with the loaded inventory.
 */
package com.bralalin.mobile.products

import android.location.Geocoder
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.StoreAvailabilityBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.products.service.NativeGeocoder
import com.bralalin.mobile.store.features.map.WorldMapActivity
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.setOnTextChanged
import com.bralalin.mobile.view.applyItemDecoration
import com.bralalin.mobile.view.textOf
import com.melverix.MelveRixViewModel
import core.bralalin.products.ProductService
import core.bralalin.products.model.StoreInventory
import core.bralalin.store.StoreManager
import core.bralalin.utils.validation.ValidationFields
import core.utils.appContext
import core.utils.toList
import core.utils.toArrayListOrEmpty

class ProductAvailabilityStoreListActivity : ModalActivity() {
    companion object {
        private const val ITEM_ID = "ITEM_ID"
        private const val DEFAULT_INDEX = 0
    }

    /**
     * storeInventory stays null until the first response is stored, and the code below treats that
     * null as "not loaded".
     */
    class ProductAvailabilityViewModel : MelveRixViewModel() {
        val storeInventory = MutableLiveData<List<StoreInventory>>()
        var itemId: String? = null
    }

    val binding by lazy { StoreAvailabilityBinding.inflate(layoutInflater) }

    private val viewModel: ProductAvailabilityViewModel
        get() = viewModelProvider.get(ProductAvailabilityViewModel::class.java)

    /**
     * Starts as SUCCESS and is replaced in onCreate; onCreateOptionsMenu reads it to decide
     * whether the map action is visible.
     */
    private var playServicesStatus = ConnectionResult.SUCCESS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)

        // Address search needs a Geocoder backend, so without one the address field stays hidden.
        binding.addressText.isVisible = Geocoder.isPresent()
        // Checking the nearby toggle hides address search; unchecking shows it again only if a
        // Geocoder exists.
        binding.nearbyToggle.setOnCheckedChangeListener { _, isChecked ->
            binding.addressText.isVisible = !isChecked && Geocoder.isPresent()
            binding.searchButton.isVisible = !isChecked && Geocoder.isPresent()
        }
        binding.searchButton.setOnClickListener { searchByAddress() }
        // Emptying the field also clears any error left on it by the validation in
        // searchByAddress.
        binding.addressText.setOnTextChanged {
            if (binding.addressText.textOf().isEmpty()) {
                binding.addressText.error = null
            }
        }

        // requireNotNull makes a missing ITEM_ID extra fail as soon as the activity is created.
        viewModel.itemId = requireNotNull(extras.getString(ITEM_ID))
        binding.storeAvailabilityList.applyItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        val inventory = viewModel.storeInventory
        // Null means not loaded yet; once the list has loaded it is not requested again.
        if (inventory.value == null) {
            // With no selected store nothing is requested, and the list stays empty until an
            // address search.
            StoreManager.getSelectedStore()?.run {
                val latitude = this.latitude
                val longitude = this.longitude
                val itemId = requireNotNull(viewModel.itemId)
                viewModel.requestWithHandler(ProductService.GetStoreInventory(itemId, latitude, longitude).toList()) {
                    inventory.value = it
                }
            }
        }
        inventory.observe(this) { model: List<StoreInventory> ->
            val inventoryList = model.map(::ProductAvailabilityInventoryModel)
            // Shown when no store has the item available, which includes an empty list.
            binding.storeAvailabilityStatus.isVisible = inventoryList.none { it.isAvailable }
            // Each update sets a new adapter rather than changing the old one.
            binding.storeAvailabilityList.adapter =
                ProductAvailabilityAdapter(R.layout.product_availability_cell, BR.store, inventoryList)
        }

        playServicesStatus =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext)

        // A second observer on the same LiveData shows the all-stores button only when some store
        // has openInventory true; a null value counts as false.
        viewModel.storeInventory.observe(this) { surroundingStores ->
            binding.allStoreListButton.isVisible = surroundingStores.any { it.openInventory == true }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.active_product_menu, menu)
        val useMapIcon = menu.findItem(R.id.map_action)
        useMapIcon.isVisible = playServicesStatus == ConnectionResult.SUCCESS
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.map_action) {
            viewModel.run {
                val inventory = storeInventory
                // If nothing has loaded yet, a request is started here; the map opens only if
                // inventory.value is non-empty when it is read right after.
                if (inventory.value == null) {
                    StoreManager.getSelectedStore()?.run {
                        val itemId = requireNotNull(viewModel.itemId)
                        viewModel.requestWithHandler(
                            ProductService.GetStoreInventory(itemId, latitude, longitude).toList()
                        ) { inventory.value = it }
                    }
                }
                val inventoryValue = inventory.value
                // An empty or missing list does not open the map, but the menu item is still
                // reported as handled.
                if (inventoryValue != null && inventoryValue.isNotEmpty()) {
                    val bundle = bundleOf("storeSearchInventoryKey" to inventoryValue.toArrayListOrEmpty())
                    startPresenter(WorldMapActivity::class.java, bundle)
                }
                true
            }
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun searchByAddress() {
        // Returns early unless the address passes the required-field check.
        if (!validateLayout(ValidationFields.FIELD_REQUIRED, binding.addressText)) return
        viewModel.run {
            // Geocodes the typed address first; the inventory request runs only once that request
            // hands back latitude and longitude.
            requestWithHandler(NativeGeocoder(appContext, binding.addressText.textOf())) { (latitude, longitude) ->
                requestWithHandler(ProductService.GetStoreInventory(requireNotNull(itemId), latitude, longitude).toList()) {
                    storeInventory.value = it
                }
            }
        }
    }
}
