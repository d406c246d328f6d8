/*
 * Shows one store's details: name, address, phone, a grid of features, opening hours, departments,
 * a holiday notice, a small map with a marker and a floor plan image. getBinding hands each new
 * binding to onBindingCreated, which wires the buttons, passes the fragment extras to the view
 * model and observes its store, store maps and holiday hours data. Each store emission refills
 * every view through initializeAllViewControls. The map arrives asynchronously and is kept in a
 * field until the view is destroyed, so whichever comes later, the map or the store, draws the
 * marker. Making a store preferred updates StoreManager, the button text and the title.
 */
package com.bralalin.mobile.store.features.details

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ListStoreHourBinding
import com.bralalin.mobile.databinding.StoreDetailsBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.store.features.locator.SelectStoreFragment
import com.bralalin.mobile.storemapping.StoreMapActivity
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.setItemDecoration
import com.bralalin.mobile.view.setupList
import com.melverix.dialPhoneNumber
import com.melverix.sendRequestDefault
import core.bralalin.account.AccountManager
import core.bralalin.store.StoreDetailsService
import core.bralalin.store.StoreManager
import core.bralalin.store.model.HolidayHours
import core.bralalin.store.model.StoreDetails
import core.bralalin.store.model.StoreFeature
import core.bralalin.storemapping.model.StoreMap
import core.bralalin.store.model.StoreHour
import core.utils.appResources
import core.utils.isNotEmpty
import core.utils.toArrayListOrEmpty
import kotlin.time.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class StoreDetailsFragment :
    BralalinBoundFragment<StoreDetailsBinding>(R.layout.store_details) {

    /**
     * Null until getMapAsync delivers a map and again after onDestroyView; while it is null,
     * initializeMap draws nothing, which is why the map callback calls initializeMap itself.
     */
    private var map: GoogleMap? = null

    private fun getDirections(selectedStore: StoreDetails) {
        // A store with no mapsUrl returns here, before any intent is started.
        val uri = Uri.parse(selectedStore.mapsUrl ?: return)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * A storeMaps value that is not a List is cast to null before toArrayListOrEmpty, so the extra
     * is built either way.
     */
    private fun getInstore() = startPresenter(
        StoreMapActivity::class.java,
        bundleOf(
            "store" to viewModel.storeDetailsLiveData.value,
            "store_maps" to (viewModel.storeMaps.value as? List<*>).toArrayListOrEmpty()
        )
    )

    /**
     * The holiday hours observer is registered here, after the other sections, and its callback
     * fills the hours list whenever holidayHours emits.
     */
    private fun initializeAllViewControls(binding: StoreDetailsBinding, selectedStore: StoreDetails) {
        initializeStoreSearchInformation(binding, selectedStore)
        initializeMap(selectedStore)
        initializeStoreDetailControls(binding, selectedStore)
        initializeStoreFeaturesControls(binding, selectedStore)
        initializeStoreAdditionalInformationControls(binding, selectedStore)
        viewModel.holidayHours.observe(viewbindingLifecycleOwner) {
            // Each emission rebuilds the hours list; a failed lookup leaves the list as it is.
            initializeStoreHours(binding, selectedStore, it as? List<HolidayHours> ?: return@observe)
        }
        initializeStoreDepartmentControls(binding, selectedStore)
    }

    private fun initializeMap(selectedStore: StoreDetails) {
        map?.let {
            with(it.uiSettings) {
                // With these gestures off, the map works as a fixed preview, and taps go to the
                // listeners below.
                isScrollGesturesEnabled = false
                isRotateGesturesEnabled = false
                isZoomGesturesEnabled = false
            }
            // Removes the marker of a store drawn earlier, because this runs again on each store
            // emission and when the map arrives.
            it.clear()
            it.setOnMapClickListener { getDirections(selectedStore) }
            it.setOnMarkerClickListener {
                getDirections(selectedStore)
                // Returning true tells the map the click was handled, so its default marker
                // behaviour does not follow.
                true
            }
            val (latitude, longitude) = selectedStore.geoPoint
            val markerLatLng = LatLng(
                latitude.toDouble(), longitude.toDouble()
            )
            val rb1 = BitmapFactory
                .decodeResource(appResources, R.drawable.map_marker, BitmapFactory.Options())
            val w1 = rb1.width
            val h1 = rb1.height
            val matrix = Matrix() // top half of the marker image, scaled to half size
            matrix.setScale(0.5f, 0.5f)
            // Crops the top half of the marker image and then scales it by 0.5; a 100x200 image
            // becomes the 100x100 region at the top, drawn as 50x50.
            val new1 = Bitmap.createBitmap(rb1, 0, 0, w1, h1 / 2, matrix, true)
            val markerOptions = MarkerOptions().position(markerLatLng).icon(BitmapDescriptorFactory.fromBitmap(new1))
            it.addMarker(markerOptions)
            val zoomLevel = 13f
            it.moveCamera(CameraUpdateFactory.newLatLngZoom(markerLatLng, zoomLevel))
        }
    }

    private fun initializeStoreAdditionalInformationControls(
        binding: StoreDetailsBinding,
        selectedStore: StoreDetails
    ) {
        // With no notices the line is hidden and keeps any text it had before; otherwise it shows
        // holidayHourNoticeDisplay.
        if (selectedStore.holidayHoursNotices.isEmpty()) {
            binding.additionalInfoLine1.visibility = View.GONE
            return
        }
        binding.additionalInfoLine1.visibility = View.VISIBLE
        binding.additionalInfoLine1.text = selectedStore.holidayHourNoticeDisplay
    }

    private fun initializeStoreDepartmentControls(binding: StoreDetailsBinding, selectedStore: StoreDetails) {
        val departments = selectedStore.displayDepartments
        with(binding.storeDepartments) {
            // The adapter is cleared so rows from a store shown earlier don't stay on screen when
            // this store has no departments.
            if (departments.isEmpty()) {
                adapter = null
                binding.departmentsTitle.visibility = View.GONE
                return
            }
            binding.departmentsTitle.visibility = View.VISIBLE
            setItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
            adapter = SimpleDepartmentListAdapter(this@StoreDetailsFragment, departments)
        }
    }

    private fun initializeStoreDetailControls(binding: StoreDetailsBinding, selectedStore: StoreDetails) {
        binding.storeName.text = selectedStore.storeName
        binding.storeName.contentDescription = selectedStore.accessibleStoreName
        binding.storeAddressLine.text = selectedStore.fullAddress(false)
        binding.storeAddressLine.contentDescription = selectedStore.accessibleFullAddress(false)
        binding.storePhoneNumber.text = selectedStore.displayPhone
        // When displayPhone is null, a tap does nothing.
        binding.storePhoneNumber.setOnClickListener { dialPhoneNumber(selectedStore.displayPhone ?: return@setOnClickListener) }
    }

    private fun initializeStoreFeaturesControls(binding: StoreDetailsBinding, selectedStore: StoreDetails) {
        with(binding.storeFeatures) {
            // Features are laid out three per row.
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = StoreFeaturesGridAdapter(this@StoreDetailsFragment, selectedStore.storeFeatures)
        }
    }

    /**
     * Called from the holidayHours observer each time that data emits, with the store that was
     * current when the observer was registered.
     */
    fun initializeStoreHours(
        binding: StoreDetailsBinding,
        selectedStore: StoreDetails,
        holidayHours: List<HolidayHours>
    ) {
        binding.storeHours.run {
            // A store without hours hides the list and returns before any adapter is set.
            if (!selectedStore.hasStoreHours) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            val storeHours = selectedStore.getStoreHoursForDisplay(holidayHours)
            setupList()
            adapter = StoreHoursListAdapter(storeHours)
        }
    }

    private fun initializeStoreSearchInformation(
        binding: StoreDetailsBinding,
        selectedStore: StoreDetails
    ) {
        with(binding.makeMyStore) {
            when {
                // The preferred-store check comes first, so a store that is both preferred and
                // opening soon keeps the button enabled. Only a store that is opening soon and not
                // preferred gets a disabled button.
                StoreManager.getMyStoreNumber() == selectedStore.number -> {
                    isEnabled = true
                    text = this@StoreDetailsFragment.resources.getString(R.string.twi__preferred_store)
                }
                selectedStore.isOpeningSoon -> {
                    isEnabled = false
                    text = "Opening Soon!"
                }
                else -> {
                    isEnabled = true
                    text = this@StoreDetailsFragment.resources.getString(R.string.twi__make_my_store)
                }
            }
        }
    }

    /**
     * A tap on the button for a store that is already preferred opens SelectStoreFragment with
     * "Auto Search" set to false and leaves the preferred store unchanged. Any other store is
     * saved as the preferred store.
     */
    fun makeMyStore(binding: StoreDetailsBinding) {
        val store = viewModel.storeDetailsLiveData.value ?: return
        if (store.number == StoreManager.getMyStoreNumber()) { // User is entering search mode
            startPresenter(SelectStoreFragment::class.java, bundleOf("Auto Search" to false))
            return
        }
        StoreManager.setMyStore(store)
        // The request is sent only when AccountManager reports a signed-in guest, and its result
        // is ignored by the empty callback.
        if (AccountManager.isGuestSignedIn())
            sendRequestDefault(StoreDetailsService.SetMyStore(store.number, "3598")) { }
        binding.makeMyStore.text = resources.getString(R.string.twi__preferred_store)
        // The title getter now matches the saved store number, so it yields "Preferred Store".
        setupTitle()
        extras.remove(TAG)
    }

    /**
     * Runs once for each new view, from getBinding, before any observer fires.
     */
    private fun onBindingCreated(binding: StoreDetailsBinding) {
        binding.getDirections.setOnClickListener {
            val selectedStore = viewModel.storeDetailsLiveData.value ?: return@setOnClickListener
            getDirections(selectedStore)
        }
        binding.makeMyStore.setOnClickListener { makeMyStore(binding) }
        binding.showOnMap.setOnClickListener { getInstore() }
        viewModel.handleExtras(extras)
        (dialogFragmentManager.findFragmentById(R.id.store_details_map) as SupportMapFragment?)
            ?.getMapAsync { googleMap ->
                if (view != null) {
                    // The callback can arrive after the view is gone; the check keeps a map from
                    // being stored once onDestroyView has cleared the field.
                    map = googleMap
                    viewModel.storeDetailsLiveData.value?.let { initializeMap(it) }
                }
            }
        viewModel.storeDetailsLiveData.observe(viewbindingLifecycleOwner) {
            initializeAllViewControls(binding, it ?: return@observe)
        }
        viewModel.storeMaps.observe(viewbindingLifecycleOwner) { storeMaps ->
            val fullMapPath = ((storeMaps as? List<*>)?.firstOrNull() as? StoreMap)?.fullMapPath
            // Only the first StoreMap in the list is used; when there is none or its path fails
            // isNotEmpty, the floor plan is hidden.
            if (fullMapPath.isNotEmpty) {
                Glide.with(this)
                    .`as`(PictureDrawable::class.java)
                    .load(fullMapPath)
                    .into(binding.storeFloorPlan)
                // Glide ties this load to the fragment's lifecycle, because `this` is passed to
                // Glide.with.
                binding.storeFloorPlan.visibility = View.VISIBLE
            } else
                binding.storeFloorPlan.visibility = View.GONE
        }
    }

    /**
     * Compares the loaded store's number with the preferred store number each time the title is
     * read.
     */
    override val title: CharSequence
        get() = if (viewModel.storeDetailsLiveData.value?.number == StoreManager.getMyStoreNumber())
            "Preferred Store" else "Store Details"
    val viewModel: StoreDetailsViewModel
        get() = viewModelProvider.get(StoreDetailsViewModel::class.java)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the map of the destroyed view; the next view sets it again through its own
        // getMapAsync callback.
        map = null
    }

    /**
     * The listeners and observers are attached before the binding is returned, so they are in
     * place from the start.
     */
    override fun getBinding(view: View): StoreDetailsBinding {
        val binding = StoreDetailsBinding.bind(view)
        onBindingCreated(binding)
        return binding
    }

    /**
     * Binds each StoreHour to the layout's store variable and also passes today's weekday index
     * and a flag that says whether any row has month 0.
     */
    class StoreHoursListAdapter(list: List<StoreHour>?) :
        BoundListAdapter<ListStoreHourBinding, StoreHour>(
            R.layout.list_store_hour,
            BR.store,
            list
        ) {
        /**
         * True when the list is null or empty or has no entry with month 0; months [3, 4] give
         * true and [0, 3] give false.
         */
        private val noMonthHours = list?.none { it.month == 0 } ?: true
        /**
         * Computed once, when the adapter is built, from the date in the device's time zone.
         */
        private val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).dayOfWeek
        override fun bindItem(binding: ListStoreHourBinding, variable: StoreHour) {
            super.bindItem(binding, variable)
            // DayOfWeek ordinals run from MONDAY = 0 to SUNDAY = 6, so a Wednesday passes 2.
            binding.setIndex(today.ordinal)
            binding.setSelected(noMonthHours)
        }
    }

    /** Opens the page that tells about [feature]; a feature without one does nothing. */
    fun showStoreFeature(feature: StoreFeature) {
        feature.link?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    /** Dials [phoneNumber], as the department rows' call buttons ask. */
    fun call(phoneNumber: String) = dialPhoneNumber(phoneNumber)

    companion object {
        // Used as the bundle key for the store in newInstance and as the key makeMyStore removes
        // from extras.
        const val TAG = "StoreDetailsFragment"

        /** The details screen of [store]. */
        fun newInstance(store: StoreDetails) = StoreDetailsFragment().apply { arguments = bundleOf(TAG to store) }
    }
}
