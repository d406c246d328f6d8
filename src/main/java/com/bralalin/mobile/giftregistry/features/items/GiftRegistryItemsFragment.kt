/*
 * Shows one gift registry's items on two pager tabs, "All" and "Preferred Store", under an app-bar
 * header whose button can reveal the registry's barcode, with an options menu for sharing,
 * editing, deleting, scanning, showing purchased items and sorting. The registry arrives as a
 * Parcelable in the fragment's extras under GIFT_REGISTRY_RESULT_KEY. onCreate copies it into the
 * view model's registry LiveData before any details are loaded, and most later actions read it
 * back from there. Results from the scanner, registry edit, item edit and store map activities
 * come back through launchers registered as properties and are handed to the view model or to
 * product search. The pager adapter binds each page to view-model LiveData through the
 * view-binding lifecycle owner, so those observers end with the view.
 */
package com.bralalin.mobile.giftregistry.features.items

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.zxing.BarcodeFormat
import com.bralalin.mobile.R
import com.bralalin.mobile.barcode.BarcodeUtils
import com.bralalin.mobile.barcode.ScannerFactory
import com.bralalin.mobile.barcode.ScannerUtils
import com.bralalin.mobile.databinding.GiftRegistryItemsLayoutHeaderBinding
import com.bralalin.mobile.databinding.HeaderBinding
import com.bralalin.mobile.databinding.TitledViewPagerBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.giftregistry.features.details.EditGiftRegistryActivity
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.storemapping.StoreMapActivity
import com.bralalin.mobile.utils.matchesFlavor
import com.bralalin.mobile.utils.analytics.getScreenName
import com.bralalin.mobile.view.setImageBarcode
import core.bralalin.account.AccountManager
import core.bralalin.list.model.Registry
import core.bralalin.list.model.RegistryItem
import core.bralalin.list.model.RegistrySortType
import core.bralalin.products.ProductType
import core.bralalin.store.StoreManager
import core.bralalin.utils.DevicePreferences
import core.bralalin.utils.FirebaseBundle
import core.bralalin.utils.Flavors
import core.utils.livedata.observeFlow

class GiftRegistryItemsFragment : BralalinBoundFragment<TitledViewPagerBinding>(R.layout.titled_view_pager),
    MenuProvider {

    /**
     * Runs from getBinding each time a binding is made. The options menu is rebuilt whenever the
     * account address flow emits, and registry details are reloaded whenever the store changes.
     */
    private fun onBindingCreated(binding: TitledViewPagerBinding) {
        observeFlow(AccountManager.addressFlow, this) { activityContext?.invalidateOptionsMenu() }
        StoreManager.storeChangedFlow().observeFlow(this) { viewModel.loadRegistryDetails() }
        binding.viewPager.adapter = GiftRegistryEditItemsPagerAdapter()
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> setTabTitle(tab, position) }.attach()
    }

    /**
     * Toggles on the image's current visibility. From GONE it shows the image and renders
     * registry.barcodeValue as CODE_128; otherwise it hides the image. Showing throws if the
     * registry LiveData is empty. Both the header button and the showBarcode menu item call this.
     */
    internal fun showHideBarcode(headerBinding: GiftRegistryItemsLayoutHeaderBinding) {
        val barcodeImage = headerBinding.registryBarcode
        val barcodeButton = headerBinding.button
        if (barcodeImage.visibility == View.GONE) {
            barcodeButton.text = "Hide Barcode"
            barcodeImage.visibility = View.VISIBLE

            val registry = requireNotNull(viewModel.registry.value)
            setImageBarcode(barcodeImage, BarcodeFormat.CODE_128, registry.barcodeValue)
        } else {
            barcodeImage.visibility = View.GONE
            barcodeButton.text = "Show Barcode"
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires launchers to
     * be registered before the fragment is created.
     */
    private val scanResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onScanResult(it) }
    private fun startScanning() {
        // Sends the registry id, which is null when no registry is set, together with the product
        // barcode formats the scanner should accept.
        launchForResult(scanResult to ScannerFactory.getScannerActivityClass()) {
            it.putExtras(
                bundleOf(
                    "LIST_ID" to viewModel.registry.value?.id,
                    "desiredFormats" to BarcodeUtils.getProductFormats()
                )
            )
        }
    }

    /**
     * Holds the sort item currently checked so a new choice can uncheck it; each menu creation
     * resets it to sortByPriority.
     */
    private var oldSelectedSort: MenuItem? = null
    /**
     * Pairs the launcher with the activity class it starts, the same pairing startScanning passes
     * to launchForResult.
     */
    val storeMapResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onStoreMapResult(it) } to
            StoreMapActivity::class.java
    val editItemResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onEditItemResult(it) } to
            EditRegistryItemActivty::class.java
    private val editResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onEditResult(it) } to
            EditGiftRegistryActivity::class.java

    /**
     * Stays null until onCreate sets the registry.
     */
    override val subtitle: CharSequence? get() = viewModel.registry.value?.eventName

    override val title: CharSequence get() = "Gift Registry"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.run {

            // showHistory is just another name for the view model's loading LiveData, so both
            // assignments below write to loading.
            val showHistory = loading
            // Throws IllegalArgumentException if the extras carry no Registry under
            // GIFT_REGISTRY_RESULT_KEY.
            val registry: Registry = requireNotNull(
                BundleCompat.getParcelable(
                    this@GiftRegistryItemsFragment.extras,
                    GIFT_REGISTRY_RESULT_KEY,
                    Registry::class.java
                )
            )
            this.registry.value = registry
            showHistory.value = !isOwnedByGuest()
            // Runs once the registry value is in place.
            loadRegistryDetails()

            // Purchased items stay visible for past events or when the user asked to see them
            val preferenceToShowHistory = DevicePreferences.settings.getBoolean("GR_SHOW_PURCHASED", false)
            // For example, a past event gives true whatever the preference holds; a future event
            // with the preference unset gives false.
            showHistory.value = registry.isEventPast || preferenceToShowHistory
        }
    }

    /**
     * Registries for which isOwnedByGuest is true keep edit, barcode and delete, and lose scan and
     * show-purchased once the event is over. Sharing shows only on the GENERAL flavor. The
     * show-purchased check mirrors loading.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_gift_registry_details, menu)
        menu.findItem(R.id.registryShare).isVisible = matchesFlavor(Flavors.GENERAL)
        if (viewModel.isOwnedByGuest()) {
            menu.findItem(R.id.scanBarcode).isVisible = !viewModel.isEventOver()
            menu.findItem(R.id.showPurchased).run {
                isVisible = !viewModel.isEventOver()
                isChecked = viewModel.loading.value == true
            }
        } else {
            menu.findItem(R.id.registryEdit).isVisible = false
            menu.findItem(R.id.showBarcode).isVisible = false
            menu.findItem(R.id.deleteRegistry).isVisible = false
        }
        oldSelectedSort = menu.findItem(R.id.sortByPriority)
    }

    override fun onMenuClosed(menu: Menu) {}

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

        val itemId = menuItem.itemId
        // With no registry, every item, sort options included, is consumed without any effect.
        // Unknown ids fall through to the inner when and return false.
        val registry = viewModel.registry.value ?: return true
        when (itemId) {
            R.id.registryShare -> {
                // A "PRIVATE" registry gets a snackbar whose Edit action opens the edit screen. If
                // showSnackbar returns null, nothing is shown.
                if (registry.privacySetting != "PRIVATE") share()
                else showSnackbar("Please make Gift Registry public to share.", length = Snackbar.LENGTH_LONG)?.run {
                    setAction("Edit") { onEditClicked(registry, it) }
                    show()
                }
            }

            R.id.deleteRegistry -> {
                makeDialog(
                    R.string.delete_registry,
                    R.string.delete_registry_message
                ).run {
                    setPositiveButton(R.string.delete)
                    // Deletion happens only when the positive button is pressed.
                    showWithPositive { deleteRegistry() }
                }
            }

            R.id.registryEdit -> {
                // This sends the full registry with its items, whereas onEditClicked sends a copy
                // with the items emptied.
                launchForResult(
                    editResult,
                    bundleOf(GIFT_REGISTRY_RESULT_KEY to registry),
                    null
                )
            }

            R.id.showBarcode -> {
                menuItem.isChecked = !menuItem.isChecked
                // The header binding is found as the first child of the app-bar content frame,
                // where toolbarAddOns put it. If there is none, the check state still flips but
                // the barcode stays as it was.
                appBar?.contentFrame?.getChildAt(0)
                    ?.let { DataBindingUtil.getBinding<GiftRegistryItemsLayoutHeaderBinding>(it) }
                    ?.apply { showHideBarcode(this) }
            }

            R.id.scanBarcode -> {
                startScanning()
            }

            R.id.showPurchased -> {
                menuItem.isChecked = !menuItem.isChecked
                val showPurchased = menuItem.isChecked
                // Saving to GR_SHOW_PURCHASED lets onCreate restore the choice next time. Writing
                // loading reaches the pager pages, which observe it.
                DevicePreferences.settings.putBoolean("GR_SHOW_PURCHASED", showPurchased)
                viewModel.loading.value = menuItem.isChecked

                DevicePreferences.settings.putBoolean("GR_SHOW_PURCHASED", menuItem.isChecked)
            }

            else -> {
                when (itemId) {
                    R.id.sortByPriority -> viewModel.sortType = RegistrySortType.PRIORITY_MOST_WANTED
                    R.id.sortByPriceHighToLow -> viewModel.sortType = RegistrySortType.PRICE_HIGH_TO_LOW
                    R.id.sortByPriceLowToHigh -> viewModel.sortType = RegistrySortType.PRICE_LOW_TO_HIGH
                    else -> return false
                }
                // Assigning the same value back makes the LiveData dispatch again, so its
                // observers see the new sortType.
                viewModel.registry.value = viewModel.registry.value
                // Works like a radio group: the previous sort item is unchecked and the chosen one
                // is checked.
                oldSelectedSort?.isChecked = false
                oldSelectedSort = menuItem
                menuItem.isChecked = true
            }
        }
        return true
    }

    override fun onPrepareMenu(menu: Menu) {}

    override fun toolbarAddOns(appBar: HeaderBinding) {
        // Inflated without attaching, then handed to addScrollingToolbarViews. The showBarcode
        // menu item later finds this view there.
        val binding =
            GiftRegistryItemsLayoutHeaderBinding.inflate(layoutInflater, appBar.contentFrame, false)
        appBar.addScrollingToolbarViews(binding)
        binding.viewModel = viewModel
        binding.button.setOnClickListener { showHideBarcode(binding) }
    }

    fun share() {
        viewModel.registry.run {
            // Returns without sharing when there is no registry.
            val registry = value ?: return
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                val msg = "${registry.eventName} Gift Registry at Homestead Supply"
                putExtra(Intent.EXTRA_TEXT, "$msg ${registry.giftRegistryUrl}")
                putExtra(Intent.EXTRA_SUBJECT, msg)
                val pageName = getScreenName(this@GiftRegistryItemsFragment)
                // The "Share" event is logged with the screen name as its source, or an empty
                // string if that is null, before the chooser opens.
                FirebaseBundle().apply { params["source"] = pageName.orEmpty() }.logEvent("Share")

                startActivity(Intent.createChooser(this, "Share via"))
            }
        }
    }

    /**
     * Resolved through viewModelProvider on every access rather than stored in a field.
     */
    val viewModel: GiftRegistryItemsViewModel
        get() = viewModelProvider[GiftRegistryItemsViewModel::class.java]

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        // Position 0 is "All" and any other is "Preferred Store", matching the adapter, which
        // binds position 1 to the store list.
        tab.text = if (position == 0) "All" else "Preferred Store"
    }

    override fun getBinding(view: View): TitledViewPagerBinding =
        TitledViewPagerBinding.bind(view).also { onBindingCreated(it) }

    internal fun onEditClicked(registry: Registry, view: View) {
        // The registry's items are emptied in the copy sent to the edit screen. onEditResult puts
        // the loaded items back.
        launchForResult(editResult, bundleOf(GIFT_REGISTRY_RESULT_KEY to registry.copy(items = emptyList())), null)
    }

    /** Shows [item]'s requested and purchased counts and its notes, titled with its name (or [registry]'s event). */
    fun showInfoDialog(item: RegistryItem, registry: Registry) {
        // listOfNotNull drops null notes, and takeIf drops blank ones. For example,
        // desiredQuantity 3, purchasedQuantity 1 and notes "  " give "Requested: 3\nPurchased: 1".
        val lines = listOfNotNull("Requested: ${item.desiredQuantity}", "Purchased: ${item.purchasedQuantity}", item.notes?.takeIf { it.isNotBlank() })
        makeDialog(item.displayName ?: registry.eventName, lines.joinToString("\n")).show(null)
    }

    fun deleteRegistry() {
        viewModel.deleteRegistry(this)
    }

    private fun onScanResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val scanned = ScannerUtils.getScanResult(result.data) ?: return
        // Non-OK results and missing scans are ignored. A first element that is not a String
        // throws ClassCastException.
        viewModel.scanItem(scanned.first as String)
    }

    private fun onEditResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // Throws if the result has no data or no Registry under "registrySearchResult", the same
        // string as GIFT_REGISTRY_RESULT_KEY.
        val registry = requireNotNull(
            IntentCompat.getParcelableExtra(requireNotNull(result.data), "registrySearchResult", Registry::class.java)
        )
        // The edited registry replaces the current one but keeps the items already loaded, or an
        // empty list if no registry was set.
        viewModel.registry.value = viewModel.registry.value.let {
            registry.copy(items = it?.items.orEmpty())
        }

        // Updates the toolbar at once, since the subtitle getter is read only when the toolbar
        // asks for it.
        setSubtitle(registry.eventName)
    }

    private fun onEditItemResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // Throws if the result lacks data or a RegistryItem under "registry_item".
        val wasItem = requireNotNull(
            IntentCompat.getParcelableExtra(requireNotNull(result.data), "registry_item", RegistryItem::class.java)
        )
        viewModel.editItem(wasItem, this)
    }

    private fun onStoreMapResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // The returned ITEM_ID is searched as a product id, and navigation is built from this
        // fragment.
        val itemid = result.data?.extras?.getString("ITEM_ID") ?: return
        SearchService.searchProduct(itemid, ProductType.ITEM_ID, ProductNavigationBuilder(this, false))
    }

    companion object {
        /**
         * Used as the extras key both for the incoming registry and for the registry sent to
         * EditGiftRegistryActivity.
         */
        const val GIFT_REGISTRY_RESULT_KEY = "registrySearchResult"
    }

    /**
     * Serves exactly two pages. The inner lists share one lazily created RecycledViewPool, so item
     * views can be reused across tabs, and the pool is cleared when the adapter detaches.
     */
    inner class GiftRegistryEditItemsPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val recycledViewPool = lazy { RecyclerView.RecycledViewPool() }

        override fun getItemCount() = 2

        override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder =
            GiftRegistryItemsViewHolder(this@GiftRegistryItemsFragment, parent, recycledViewPool.value)

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            viewHolder as GiftRegistryItemsViewHolder
            val storeTab = if (position == 1) "store" else "all"
            val fragment = viewHolder.fragment
            val viewModel = viewHolder.viewModel
            // Position 1 observes headerItems; position 0 observes sortedItems.
            val liveData = if (storeTab == "store") viewModel.headerItems else viewModel.sortedItems

            liveData.observe(fragment.viewbindingLifecycleOwner) { viewHolder.bind(it) }
            viewModel.itemEvent.observe(fragment.viewbindingLifecycleOwner) { viewHolder.indexChanged(it) }
            // Each page receives the negation of loading, so a null value counts as false and
            // passes true.
            viewModel.loading.observe(fragment.viewbindingLifecycleOwner) { viewHolder.setLoading(it != true) }
        }

        override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
            viewHolder as GiftRegistryItemsViewHolder
            super.onViewRecycled(viewHolder)
            // Detaching the inner adapter lets a recycled page be bound again from scratch.
            viewHolder.recyclerView.adapter = null
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            recycledViewPool.value.clear()
        }
    }

}
