/*
 * Binds a store map screen to a StoreMapViewModel, watching two LiveData sources: storeMaps, which
 * supplies a StoreLocation, and searchProductActionable, which supplies a ProductActionable. They
 * are registered as local fields 0 and 1, and through onFieldChange their changes set dirty bits 1
 * and 2. setViewModel and invalidateAll mark bits 4 and 8, then request a rebind. executeBindings
 * takes and clears the flags under the lock and recomputes only the matching groups: location
 * views for mask 13, product views for mask 14, and remodel text for bit 8. Booleans derived from
 * the location and product drive view visibility through the View constants 0 (VISIBLE) and 8
 * (GONE).
 */
package com.bralalin.mobile.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.card.MaterialCardView
import com.bralalin.mobile.R
import com.bralalin.mobile.storemapping.StoreMapViewModel
import com.bralalin.mobile.view.setImageUrl
import com.bralalin.mobile.view.setTextValue
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.products.model.ProductActionable
import core.bralalin.storemapping.model.ProductCoordinate
import core.bralalin.storemapping.model.ProductLocation
import core.bralalin.storemapping.model.StoreLocation
import core.bralalin.storemapping.model.StoreMap
import unnamed.ValueUtils

class StoreMapLayoutBindingImpl private constructor(view: View, os: Array<Any>) :
    StoreMapLayoutBinding(null, view, os[13] as ImageButton, os[12] as ViewPager2, os[0] as FrameLayout, os[6] as ImageView, os[2] as FlexboxLayout, os[5] as TextView, os[7] as TextView, os[16] as ImageButton, os[11] as TextView, os[8] as TextView, os[14]  as MaterialButtonToggleGroup, os[15] as LinearLayout, os[17] as ImageButton, os[18] as ImageButton){

    /**
     * mapBindings collects 19 objects with no included layouts. Slots 12 to 18 are found by id
     * through viewIdMap, and the rest come from tags.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 19, null, StoreMapLayoutBindingImpl.viewIdMap))

    /**
     * Bits: 1 = storeMaps LiveData, 2 = searchProductActionable, 4 = view model, 8 = full rebind. Mask
     * 13 (1|4|8) drives the map fields, mask 14 (2|4|8) the product fields, and bit 8 alone the
     * remodel text.
     */
    private var dirtyFlags: Long = -1L
    /**
     * Views the base class does not expose, taken from slots 1, 10, 3, 4 and 9 in init.
     */
    private val cardView: MaterialCardView
    private val alsoFoundInText: TextView
    private val locationText: TextView
    private val departmentText : TextView
    private val stockText : TextView

    /**
     * The flags are swapped out under the lock, so a LiveData change that arrives mid-pass
     * schedules another pass instead of being lost.
     */
    override fun executeBindings() {
        var currentDirtyFlags: Long = 0L
        synchronized(this) {
            currentDirtyFlags = dirtyFlags
            this.dirtyFlags = 0L
        }

        val localViewModel = this.viewModel
        // The remodel verbiage depends on no variable, so it is read only on a full rebind.
        val remodelString: String? = if (currentDirtyFlags and 8L != 0L) ManagedVerbiage.STORE_MAP_REMODEL_TEXT.text else null
        var viewModelString: String? = null
        var viewModelStoreMapStoreLocation: StoreLocation? = null
        var viewModelStoreMapStoreLocationLocationPogExtra: String? = null
        var viewModelStoreMapStoreLocationLocationDisplay: ProductLocation? = null
        var viewModelStoreMapStoreLocationLocationMapsOrdinalsPaths : List<StoreMap>? = null
        var viewModelStoreMapStoreLocationLocationPogsOrdinalsPaths : List<ProductCoordinate>? = null
        var viewModelStoreMapStoreLocationDefaultFloor : StoreMap? = null
        var viewModelStoreMapStoreLocationLocationDisplayIsMapped : Boolean = false
        var viewModelStoreMapStoreLocationLocationDisplayBeingRemodeled : Boolean = false
        var storeLocationFloorDisplayName: String? = null
        var productActionableData: ProductActionable? = null
        var viewModelSearchProductActionableDisplaySku: String? = null
        var viewModelSearchProductActionableHasDisplayableSku: Boolean = false
        var viewModelSearchProductActionableFormattedExtendedTitle: String? = null
        var viewModelSearchProductActionableImagePath: String? = null
        var viewModelSearchProductActionableInStockTextShorthand: String? = null
        var vieModelStoreMapStoreLocationMapLocationOrdinalPathsSize = 0
        var viewModelStoreMapStoreLocationExtraPogsPathsSize : Int = 0
        var viewModelStoreMapStoreLocationLocationDisplayDisplayText: String? = null
        var viewModelStoreMapStoreLocationLocationDisplayDepartmentText: String? = null
        // true when the store has more than one floor map
        var viewModelStoreMapStoreLocationGone : Boolean = false
        // true when there are no extra locations
        var viewModelStoreMapStoreLocationGone1 : Boolean = false
        var alsoFoundInString : String? = null

        // Mask 15 takes any bit. The inner masks then split the work, so a storeMaps change alone
        // (bit 1) skips the product block, because 1 and 14 is 0.
        if (currentDirtyFlags and 15L != 0L) {
            if (currentDirtyFlags and 13L != 0L) {
                // Registered as local field 0, so its changes set bit 1 through onFieldChange().
                val liveData = localViewModel?.storeMaps
                // After setViewModel this moves observation to the new view model's LiveData. With
                // no view model it registers null.
                this.updateLiveDataRegistration(0, liveData)
                viewModelStoreMapStoreLocation = liveData?.value
                viewModelStoreMapStoreLocationLocationPogExtra = viewModelStoreMapStoreLocation?.extraPogLocationsAsString
                viewModelStoreMapStoreLocationLocationDisplay = viewModelStoreMapStoreLocation?.displayLocation
                viewModelStoreMapStoreLocationLocationMapsOrdinalsPaths = viewModelStoreMapStoreLocation?.mapLocations
                viewModelStoreMapStoreLocationLocationPogsOrdinalsPaths = viewModelStoreMapStoreLocation?.extraPogLocations
                viewModelStoreMapStoreLocationDefaultFloor = viewModelStoreMapStoreLocation?.defaultFloor
                alsoFoundInString = ValueUtils.concatStrings("Also found in: ", viewModelStoreMapStoreLocationLocationPogExtra)
                // The card is shown for any non-null displayLocation.
                viewModelStoreMapStoreLocationLocationDisplayIsMapped = viewModelStoreMapStoreLocationLocationDisplay != null

                // These higher bits exist only in the local copy. dirtyFlags was already cleared,
                // so they never outlast this pass.
                if (viewModelStoreMapStoreLocationLocationDisplayIsMapped) {
                    currentDirtyFlags = (currentDirtyFlags or 2048L)
                } else {
                    currentDirtyFlags = (currentDirtyFlags or 1024L)
                }

                // With no display location, the remodel flag and texts go back to false and null,
                // so the views are cleared instead of keeping the previous location.
                if (viewModelStoreMapStoreLocationLocationDisplay != null) {
                    viewModelStoreMapStoreLocationLocationDisplayBeingRemodeled = viewModelStoreMapStoreLocationLocationDisplay.beingRemodeled
                    viewModelStoreMapStoreLocationLocationDisplayDisplayText = viewModelStoreMapStoreLocationLocationDisplay.longLocation
                    viewModelStoreMapStoreLocationLocationDisplayDepartmentText = viewModelStoreMapStoreLocationLocationDisplay.departmentName

                } else {
                    viewModelStoreMapStoreLocationLocationDisplayBeingRemodeled = false
                    viewModelStoreMapStoreLocationLocationDisplayDisplayText = null
                    viewModelStoreMapStoreLocationLocationDisplayDepartmentText = null
                }

                if (currentDirtyFlags and 13L != 0L) {
                    if (viewModelStoreMapStoreLocationLocationDisplayBeingRemodeled) {
                        currentDirtyFlags = (currentDirtyFlags or 128L)
                    } else {
                        currentDirtyFlags = (currentDirtyFlags or 64L)
                    }
                }

                // Resetting the sizes to 0 makes a null list count the same as an empty one.
                vieModelStoreMapStoreLocationMapLocationOrdinalPathsSize = 0
                viewModelStoreMapStoreLocationExtraPogsPathsSize = 0
                if (viewModelStoreMapStoreLocationLocationMapsOrdinalsPaths != null) {
                    vieModelStoreMapStoreLocationMapLocationOrdinalPathsSize =
                        viewModelStoreMapStoreLocationLocationMapsOrdinalsPaths.size

                }

                if (viewModelStoreMapStoreLocationLocationPogsOrdinalsPaths != null) {
                    viewModelStoreMapStoreLocationExtraPogsPathsSize =
                        viewModelStoreMapStoreLocationLocationPogsOrdinalsPaths.size
                }

                storeLocationFloorDisplayName = viewModelStoreMapStoreLocationDefaultFloor?.displayName
                // For example, two floor maps give true, which shows titleView with the default
                // floor name and makes filterContainer clickable. One map or none hides the title.
                viewModelStoreMapStoreLocationGone = vieModelStoreMapStoreLocationMapLocationOrdinalPathsSize > 1
                // Null or empty extraPogLocations hide alsoFoundInText. For example, one extra
                // location gives size 1, so the label stays visible.
                viewModelStoreMapStoreLocationGone1 = viewModelStoreMapStoreLocationExtraPogsPathsSize == 0

                if (currentDirtyFlags and 13L != 0L) {
                    if (viewModelStoreMapStoreLocationGone) {
                        currentDirtyFlags = (currentDirtyFlags or 512L)
                    } else {
                        currentDirtyFlags = (currentDirtyFlags or 256L)
                    }
                }

                if (currentDirtyFlags and 13L != 0L) {
                    if (viewModelStoreMapStoreLocationGone1) {
                        currentDirtyFlags = (currentDirtyFlags or 32L)
                    } else {
                        currentDirtyFlags = (currentDirtyFlags or 16L)
                    }
                }
            }

            // Mask 14 takes a product change (2), a new view model (4) or a full rebind (8).
            if (currentDirtyFlags and 14L != 0L) {
                val searchProductActionable = localViewModel?.searchProductActionable
                // Registered as local field 1, so its changes set bit 2 through onFieldChange.
                this.updateLiveDataRegistration(1, searchProductActionable)
                productActionableData =  searchProductActionable?.value

                viewModelSearchProductActionableDisplaySku =
                    productActionableData?.displaySku
                // Comparing with true turns a missing product into false, so phoneView is hidden.
                viewModelSearchProductActionableHasDisplayableSku =
                    productActionableData?.hasDisplayableSku == true
                viewModelSearchProductActionableFormattedExtendedTitle =
                    productActionableData?.formattedExtendedTitle
                viewModelSearchProductActionableImagePath = productActionableData?.imagePath
                viewModelSearchProductActionableInStockTextShorthand =
                    productActionableData?.inStockTextShorthand

                if (viewModelSearchProductActionableHasDisplayableSku) {
                    currentDirtyFlags = (currentDirtyFlags or 8192L)
                } else {
                    currentDirtyFlags = (currentDirtyFlags or 4096L)
                }

                // The SKU label is built even when no SKU is displayable, and the visibility set
                // below hides it in that case.
                viewModelString = ValueUtils.concatStrings("SKU: ", viewModelSearchProductActionableDisplaySku)
            }
        }

        // Product values are applied only when the product block ran. With no product, every value
        // is null or false.
        if (currentDirtyFlags and 14L != 0L) {
            setImageUrl(logoView, viewModelSearchProductActionableImagePath, null)
            setTextValue(stockText, viewModelSearchProductActionableInStockTextShorthand)
            TextViewBindingAdapter.setText(subtitleView, viewModelSearchProductActionableFormattedExtendedTitle)
            // phoneView holds the SKU label and is shown only when the product has a displayable
            // SKU.
            this.phoneView.visibility = if (viewModelSearchProductActionableHasDisplayableSku) 0 else 8
            TextViewBindingAdapter.setText(phoneView, viewModelString)
        }

        // Location values come from the mask 13 block and are applied here whenever that block
        // ran.
        if (currentDirtyFlags and 13L != 0L) {
            this.filterContainer.isClickable = viewModelStoreMapStoreLocationGone
            this.cardView.visibility = if (viewModelStoreMapStoreLocationLocationDisplayIsMapped) 0 else 8
            TextViewBindingAdapter.setText(alsoFoundInText, alsoFoundInString)
            this.alsoFoundInText.visibility = if (viewModelStoreMapStoreLocationGone1) 8 else 0
            TextViewBindingAdapter.setText(this.locationText, viewModelStoreMapStoreLocationLocationDisplayDisplayText)
            TextViewBindingAdapter.setText(this.departmentText, viewModelStoreMapStoreLocationLocationDisplayDepartmentText)
            TextViewBindingAdapter.setText(titleView, storeLocationFloorDisplayName)
            this.titleView.visibility = if (viewModelStoreMapStoreLocationGone) 0 else 8
            // hoursView is shown only while the location is being remodeled. Its text is set
            // separately, and only on a full rebind.
            this.hoursView.visibility = if (viewModelStoreMapStoreLocationLocationDisplayBeingRemodeled) 0 else 8
        }

        if (currentDirtyFlags and 8L != 0L) {
            TextViewBindingAdapter.setText(hoursView, remodelString)
        }

    }

    /**
     * There are no included bindings, so only this binding's own bits count.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the pending bits with 8. Bit 8 lies in both mask 13 and mask 14, so every group is
     * recomputed.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8
        }
        this.requestRebind()
    }

    /**
     * Local field 0 maps to bit 1 and local field 1 to bit 2. Any other id returns false.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelStoreLocations(`object` as LiveData<*>?, fieldId)
            1 -> return onChangeViewModelSearchStoreMapLocations(`object` as LiveData<*>?, fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0 marks the storeMaps bit. Any other id leaves the flags unchanged.
     */
    private fun onChangeViewModelStoreLocations(`object`: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x1L
            }
            return true
        } else {
            return false
        }
    }

    /**
     * The same rule for the searchProductActionable registration, marking bit 2.
     */
    private fun onChangeViewModelSearchStoreMapLocations(`object`: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x2L
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Only id 112, the id setViewModel reports, is accepted. Any other id returns false.
     */
    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        var variableSet = true
        if (112 == variableId) {
           setViewModel(variableValue as StoreMapViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }


    /**
     * Bit 4 lies in both masks, so both LiveData registrations move to the new view model on the
     * next pass.
     */
    override fun setViewModel(ViewModel: StoreMapViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            this.dirtyFlags = (this.dirtyFlags or 0x4L)
        }
        this.notifyPropertyChanged(112)
        this.requestRebind()
    }

    companion object {

        @JvmStatic
        private val viewIdMap: SparseIntArray

        init {
            // Seven views are found by id and take slots 12 to 18.
            viewIdMap = SparseIntArray().apply {
                put(R.id.map_container, 12)
                put(R.id.close_button, 13)
                put(R.id.store_map_details_button_group, 14)
                put(R.id.filter_container, 15)

                put(R.id.share_button, 16)
                put(R.id.expand_fab, 17)
                put(R.id.store_map_collapse_fab, 18)
            }
        }
    }

    /**
     * The private views are assigned and the binding tags cleared before invalidateAll, so the
     * first pass can write to every view.
     */
    init {
        cardView = os[1] as MaterialCardView
        this.cardView.tag = null
        this.alsoFoundInText = os[10] as TextView
        this.alsoFoundInText.tag = null
        this.locationText = os[3] as TextView
        this.locationText.tag = null
        departmentText = os[4] as TextView
        this.departmentText.tag = null
        stockText = os[9] as TextView
        stockText.tag = null
        mapContainer.tag = null
        hoursView.tag = null
        logoView.tag = null
        filterContainer.tag = null
        phoneView.tag = null
        subtitleView.tag = null
        titleView.tag = null
        this.setRootTag(view)
        this.invalidateAll()
    }


}
