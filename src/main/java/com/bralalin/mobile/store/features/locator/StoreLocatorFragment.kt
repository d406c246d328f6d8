/*
 * Finds stores near a location, or matching typed text, and hands each result list to a subclass
 * to display. On start, if no stores are held, it searches from the device's last known location
 * when coarse permission is granted. Otherwise it searches from the user's saved store and offers
 * a location-permission request once through a snackbar. Every search goes through
 * sendRequestDeferred with the shared storeSearchCallback, which calls refreshUI and toggles the
 * map menu item. That item opens WorldMapActivity with the current stores list.
 */
package com.bralalin.mobile.store.features.locator

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationManager
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewbinding.ViewBinding
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.StoreLocatorStartBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.store.features.map.WorldMapActivity
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.addDecoration as addViewItemDecoration
import com.bralalin.mobile.view.setOnEditorActionListener
import com.bralalin.mobile.view.textOf
import com.melverix.MelveRixViewModel
import com.melverix.requestPermissionOrOpenSettings
import com.melverix.sendRequestDeferred
import core.bralalin.store.StoreLocatorService
import core.bralalin.store.StoreManager
import core.bralalin.store.model.StoreDetails
import core.bralalin.utils.validation.ValidationFields
import core.utils.http.Callback
import core.utils.toList
import unnamed.DefaultValueSupplier
import unnamed.showToast

abstract class StoreLocatorFragment<T : ViewBinding>(@LayoutRes contentId: Int) : BralalinBoundFragment<T>(contentId),
    MenuProvider {

    /**
     * Set on the first snackbar offer and never reset, so the offer appears at most once per
     * fragment instance.
     */
    private var hasAskedForLocation = false
    /**
     * Null until onCreateMenu runs, so a response that arrives earlier leaves the item's
     * visibility untouched.
     */
    private var mapButton: MenuItem? = null

    /**
     * Computed on first read and then cached; the fragment must be attached at that point because
     * requireContext throws otherwise.
     */
    open val showMap: Boolean by lazy {
        GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(requireContext().applicationContext) == ConnectionResult.SUCCESS
    }

    /**
     * Does nothing when no store is saved. It searches around that store's coordinates with its
     * number and always passes true for opening-soon stores, ignoring showOpeningSoonStores.
     */
    private fun searchFromMyStore() {
        StoreManager.getMyStore()?.let {
            sendRequestDeferred(
                request = StoreLocatorService.GetStoresByLatLong(it.latitude, it.number, it.longitude, true).toList(),
                DefaultValueSupplier(5),
                callback = storeSearchCallback
            )
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches the created state.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onLocationPermissionResult(it) }

    /**
     * Only the coarse grant decides the outcome, so granting fine location alone still leads to
     * the settings request.
     */
    fun onLocationPermissionResult(grants: Map<String, Boolean>) {
        if (grants[Manifest.permission.ACCESS_COARSE_LOCATION] == true) startFetchingStores()
        else requestPermissionOrOpenSettings("Location", Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @SuppressLint("MissingPermission")
    private fun startFetchingStores() {
        val latitude: Double?
        val longitude: Double?
        val context = requireContext()
        val coarseCheck = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        val fineCheck = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        // getLastKnownLocation returns null when the fused provider has no cached fix, which leads
        // to the else branch.
        val lastLocation = if (fineCheck == PERMISSION_GRANTED || coarseCheck == PERMISSION_GRANTED)
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .getLastKnownLocation(LocationManager.FUSED_PROVIDER)
        else null
        if (lastLocation is Location) {
            latitude = lastLocation.latitude
            longitude = lastLocation.longitude
        } else {
            latitude = null
            longitude = null
        }

        if (latitude != null && longitude != null) {
            // Unlike searchFromMyStore, this uses the selected store number and
            // showOpeningSoonStores.
            val storeNumber = StoreManager.getSelectedStoreNumber()
            sendRequestDeferred(
                request = StoreLocatorService.GetStoresByLatLong(latitude, storeNumber, longitude, showOpeningSoonStores).toList(),
                DefaultValueSupplier(5),
                callback = storeSearchCallback
            )
        }
    }

    /**
     * The keyboard action, back button and search button all run the same text search; returning
     * true marks the editor action as handled.
     */
    fun initializeViews(locator: StoreLocatorStartBinding): Unit = with(locator) {
        addressText.setOnEditorActionListener {
            startSearch(locator)
            true
        }
        backButton.setOnClickListener { startSearch(locator) }
        searchButton.setOnClickListener { startSearch(locator) }
        storeListView.addViewItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
    }

    fun startSearch(locator: StoreLocatorStartBinding) {
        // Stops here when the required-field check fails, so an empty input sends no request.
        if (validateLayout(ValidationFields.FIELD_REQUIRED, locator.searchInputLayout).not()) return
        val query = locator.searchInputLayout.textOf()
        // An IllegalArgumentException raised while building or sending the text request is
        // reported as a toast rather than crashing.
        try {
            sendRequestDeferred(
                request = StoreLocatorService.GetStoresBasedOnText(query, showOpeningSoonStores).toList(),
                DefaultValueSupplier(5),
                callback = storeSearchCallback
            )
        } catch (e: IllegalArgumentException) {
            showToast(Toast.LENGTH_LONG, "Please enter a city and a state")
        }
    }

    /**
     * All three search paths share this callback.
     */
    private val storeSearchCallback = object : Callback<List<StoreDetails>> {
        override fun handleResponse(response: List<StoreDetails>) {
            // After the view is destroyed the binding is null, and the response is dropped.
            binding?.let {
                refreshUI(it, response)
                mapButton?.isVisible = showMap && response.isNotEmpty()
            }
        }

        override fun onCancel() = false

        override fun onFail(e: Throwable): Boolean {
            super.onFail(e)
            return false
        }
    }

    abstract fun refreshUI(binding: T, result: List<StoreDetails>)

    override fun onStart() {
        super.onStart()
        // Skips the automatic search when results are already held.
        if (stores.isNotEmpty()) return
        val locationService = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The location path runs only when the "Auto Search" extra is false and the fused provider
        // is enabled; otherwise the saved store is used.
        if (extras.getBoolean("Auto Search").not() && locationService.isProviderEnabled(LocationManager.FUSED_PROVIDER)) {
            val coarseCheck = requireContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            if (coarseCheck == PERMISSION_GRANTED) startFetchingStores()
            else {
                // Fall back to the user's store and offer to enable location once
                searchFromMyStore()
                if (hasAskedForLocation.not()) {
                    hasAskedForLocation = true
                    showSnackbar(
                        sequence = "Use location services to help us find a store",
                        length = Snackbar.LENGTH_LONG
                    )?.apply {
                        setAction("Use") {
                            // The request is launched only while the lifecycle is at least
                            // CREATED.
                            if (lifecycle.currentState >= Lifecycle.State.CREATED) requestPermissionLauncher.launch(
                                (arrayOf(
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                ))
                            )
                        }
                        // Reaches into the snackbar's view tree to recolor the action text; this
                        // throws ClassCastException if the first child is not a
                        // SnackbarContentLayout.
                        val actionText = ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
                        actionText.setTextColor(requireContext().getColor(R.color.bralalin_red))
                        show()
                    }
                }
            }
        } else {
            searchFromMyStore()
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_map, menu)
        mapButton = menu.findItem(R.id.mapButton)
        // Uses the held stores list here, while the callback decides visibility from the latest
        // response.
        mapButton?.isVisible = showMap && stores.isNotEmpty()
    }

    override fun onPrepareMenu(menu: Menu) {}

    /**
     * Returns true for the map item even when stores is empty, so the click is consumed without
     * opening the map.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        R.id.mapButton -> {
            if (stores.isNotEmpty()) startWorldMapActivityWithExtras(stores)
            true
        }
        else -> false
    }

    override fun onMenuClosed(menu: Menu) = Unit

    /**
     * This class only reads this list, in onStart and in the menu code.
     */
    var stores: List<StoreDetails> = emptyList()

    private fun startWorldMapActivityWithExtras(informationList: List<StoreDetails>) {
        // Copies the list into an ArrayList so it can be placed in the bundle.
        val bundle = bundleOf("storeSearchInformationKey" to ArrayList(informationList))
        startPresenter(WorldMapActivity::class.java, bundle)
    }

    /** The store finder's view model: the plain request handler its provider keeps for this fragment. */
    fun createViewModel(): MelveRixViewModel = viewModelProvider[MelveRixViewModel::class.java]

    /**
     * Recomputed on every read. It is true only when the back stack has entries and StoreManager
     * allows opening-soon stores.
     */
    open val showOpeningSoonStores: Boolean
        get() = backStackFragmentManager.backStackEntryCount > 0 && StoreManager.shouldShowOpeningSoonStores()
}
