/*
 * Holds the product details page's state around one LiveData of ProductDetails, filled from the
 * page's bundle or fetched by identifier. Side data such as breadcrumbs, rebates, gift-card
 * variations, MMLs, purchase counts, room id, comparison and recommendations lives in lazily
 * created MediatorLiveData objects. Each has a ProductObserver on the details that sends a request
 * only when the item id changes. refresh re-emits the current values, and it runs on store changes
 * and after a cart action; addToCart passes the page's chosen options, accessories and service
 * plan to the click action.
 */
package com.bralalin.mobile.products

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.bralalin.mobile.products.model.onClickAction
import com.melverix.MelveRixViewModel
import core.bralalin.cart.model.CartLineCustomProperty
import core.bralalin.cart.model.FromList
import core.bralalin.list.MyListManager
import core.bralalin.products.ProductDetailsService
import core.bralalin.products.ProductType
import core.bralalin.products.model.ProductActionSource
import core.bralalin.products.model.ProductComponent
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.SliderProduct
import core.bralalin.products.model.Variations
import core.bralalin.search.model.Category
import core.bralalin.store.StoreManager
import core.bralalin.utils.qubit.QubitManager
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class ProductDetailsViewModel : MelveRixViewModel() {
    /**
     * Set only from a bundle holding LINE ITEM ID; non-null means the page edits that cart line,
     * which also stops required accessories from being preselected.
     */
    private var lineItemId: String? = null
    var nextRefreshMillis = nextRefreshTime()

    val rebatesLazy = lazy { MediatorLiveData<Any?>() }

    var isInitialized: Boolean = false
    var hasRequestedDetails: Boolean = false
    var selectedServicePlanId: String? = null
    /**
     * Option ids are filled only while a cart line is being edited; accessory ids come from that
     * line's gift-card backer or from the product's required accessories.
     */
    val selectedOptionIds = mutableSetOf<String>()
    val selectedAccessoryIds = mutableSetOf<String>()
    var fromList: FromList? = null
    val detailsLiveData = MutableLiveData<ProductDetails>()
    /**
     * Each new details value builds a fresh mediator that already holds it, so its observers see
     * the same details as detailsLiveData.
     */
    val mediatedDetails = detailsLiveData.switchMap { details ->
        MediatorLiveData<ProductDetails>().apply {
            value = details
        }
    }
    /**
     * Kept as a Lazy rather than delegated: the breadcrumbs getter reads .value, which creates the
     * mediator and attaches its observer the first time.
     */
    val breadcrumbCategoryIds = lazy {
        MediatorLiveData<Any?>().apply {
            addSource(detailsLiveData, BreadcrumbCategoryIdsObserver(this))
        }
    }
    val ecoRebates = lazy {
        MediatorLiveData<Any?>().apply {
            addSource(detailsLiveData, EcoRebatesObserver(this))
        }
    }
    /**
     * A MediatorLiveData observes its sources only while it is itself observed, so this request
     * waits until the page binds the mediator.
     */
    val giftCardVariations by lazy {
        MediatorLiveData<List<Variations>>().apply {
            addSource(detailsLiveData, GiftCardVariationsObserver(this))
        }
    }
    val mmls by lazy {
        MediatorLiveData<Any?>().apply {
            addSource(detailsLiveData, MmlsObserver(this))
        }
    }
    val purchasedCountResponse = lazy {
        MediatorLiveData<Any?>().apply {
            addSource(detailsLiveData, PurchasedCountObserver(this))
        }
    }
    /**
     * RoomVoDataObserver posts null for products that need no room check, so roomVoId clears
     * instead of keeping the previous product's id.
     */
    val roomVOData = lazy {
        MediatorLiveData<Any?>().apply {
            addSource(detailsLiveData, RoomVoDataObserver(this))
        }
    }
    val compareProducts by lazy { MediatorLiveData<Any?>() }
    val recommendations by lazy { MediatorLiveData<List<SliderProduct>>() }

    fun getDetails() = detailsLiveData.value

    /** The product on show, or null until its details have loaded. */
    val product: ProductDetails?
        get() = getDetails()
    val productData: LiveData<ProductDetails>
        get() = detailsLiveData
    @Suppress("UNCHECKED_CAST")
    val breadcrumbs: LiveData<List<Category>>
        get() = breadcrumbCategoryIds.value as LiveData<List<Category>>
    @Suppress("UNCHECKED_CAST")
    val mmlComponents: LiveData<List<ProductComponent>>
        get() = mmls as LiveData<List<ProductComponent>>
    @Suppress("UNCHECKED_CAST")
    val roomVoId: LiveData<String?>
        get() = roomVOData.value as LiveData<String?>
    /** The cart line being edited, or null when the page adds a new item. */
    val editingItem: String?
        get() = lineItemId
    /** The page's action (add to cart, update quantities, ...) for the details on show. */
    val productAction by lazy { detailsLiveData.map { it.actionType(ProductActionSource.PRODUCT_DETAILS) } }
    /** The ids of the lists that hold each saved item, by item id. */
    val savedItems by lazy { MyListManager.itemListsFlow.asLiveData() }
    /** When the details go stale: past it, returning to the page reloads them. */
    val expirationTime: Long
        get() = nextRefreshMillis
    /**
     * Reading compareSource again returns the cached Unit, so the observer is added only once;
     * MediatorLiveData would throw if the same source were added again with a new observer.
     */
    private val compareSource = lazy { compareProducts.addSource(detailsLiveData, InitCompareObserver(this)) }
    private val recsSource = lazy { recommendations.addSource(detailsLiveData, InitRecsObserver(this)) }

    /** Starts the product comparison's request once; the page calls it as it is scrolled. */
    fun initCompare() = compareSource.value

    /** Starts the recommendations' request once; the page calls it as it is scrolled. */
    fun initRecs() = recsSource.value

    /** Re-emits the details, so that the views bound to the cart quantity read it again. */
    fun updateCartQuantity() = refresh()

    /** Loads the details of [itemId] again, then calls [completion]. */
    fun loadProduct(itemId: String, completion: () -> Unit) = fetchProduct(itemId) { details ->
        details?.let { detailsLiveData.value = it }
        // This runs whether or not details arrived; on null the previous details stay on show.
        completion()
    }

    init {
        // Every store change re-emits the current details and comparison through refresh;
        // onCleared removes the subscription.
        StoreManager.storeFlow.subscribe(this, ::storeUpdated)
    }

    fun loadFromExtras(bundle: Bundle) {
        // The gift-card backer id is preselected only when a cart line is being edited.
        if (bundle.containsKey("LINE ITEM ID")) {
            lineItemId = bundle.getString("LINE ITEM ID")
            bundle.getString("GIFT_CARD_BACKER_ITEM_ID")?.let { selectedAccessoryIds.add(it) }
        }
        if (bundle.containsKey("ITEM") || bundle.containsKey("ITEM_ID")) {
            // The parcelable is removed and its id is written as ITEM_ID, so if the same bundle is
            // read again the details are fetched by id instead.
            val productDetails = BundleCompat.getParcelable(bundle, "ITEM", ProductDetails::class.java)?.let { bundle.remove("ITEM"); it }
            when {
                productDetails != null -> {
                    bundle.putString("ITEM_ID", productDetails.itemId)
                    detailsLiveData.value = productDetails
                    // Details passed without availability are completed by a second request, which
                    // replaces the value again.
                    if (productDetails.availabilityDetailsDTOs.isEmpty())
                        requestWithHandler(ProductDetailsService.GetRemainingDetails(productDetails)) { detailsLiveData.value = it }
                    QubitManager.trackProductView(productDetails)
                    // accessories are only added for a new item, not when editing a cart line
                    if (lineItemId == null) selectedAccessoryIds.addAll(productDetails.requiredAccessories.map { it.itemId })
                }
                bundle.getString("ITEM_ID") != null -> fetchProduct(requireNotNull(bundle.getString("ITEM_ID"))) { detailsLiveData.value = it }
            }
            // Installed options are read only when editing a cart line; a missing array adds
            // nothing.
            if (lineItemId != null && bundle.containsKey("CART_FACTORY_INSTALLED_OPTIONS_TAG"))
                selectedOptionIds.addAll(bundle.getStringArray("CART_FACTORY_INSTALLED_OPTIONS_TAG")?.toMutableList() ?: mutableListOf())
        } else if (bundle.containsKey("POSITION")) getDetails()?.let {
            it.variationDTOs = it.variationDTOs?.toMutableList()?.also { list ->
                list[bundle.getInt("POSITION", 0)] = requireNotNull(BundleCompat.getParcelable(bundle, "VARIATIONS_LIST_TAG", Variations::class.java))
            } ?: emptyList()
        }
        if (bundle.containsKey("LIST_BUNDLE")) fromList = BundleCompat.getParcelable(bundle, "LIST_BUNDLE", FromList::class.java)
    }

    fun fetchProduct(identifier: String, completion: (ProductDetails?) -> Any?) {
        // seven-character identifiers are SKUs
        val productType = if (identifier.length == 7) ProductType.SKU else ProductType.ITEM_ID
        val service = ProductDetailsService.GetProductBy(productType, identifier, false)
        requestWithHandler(service) { completion(it) }
    }

    private fun storeUpdated(store: Any?) {
        refresh()
    }

    override fun onCleared() {
        super.onCleared()
        // Removing and cancelling this model's subscription stops the store flow from calling
        // refresh on a cleared view model.
        StoreManager.storeFlow.subscriptions.remove(this)?.cancel()
    }

    fun refresh() {
        // Assigning the same value makes LiveData dispatch again. ProductObserver subclasses still
        // skip it because the item id has not changed. Reading compareProducts and recommendations
        // here also creates them; recommendations not loaded yet are not sent as null.
        detailsLiveData.value = detailsLiveData.value
        compareProducts.value = compareProducts.value
        recommendations.value?.let { recommendations.value = it }
    }

    fun addToCart(
        receiver: View,
        nav: ProductDetailsFragment,
        quantity: Int,
        customProperties: List<CartLineCustomProperty>? = null
    ) {
        // A tap before the details load does nothing.
        val productDetails = getDetails() ?: return
        val actionSource = ProductActionSource.PRODUCT_DETAILS
        val variationViewModels = customProperties.orEmpty()
        val align = emptyList<String>()
        // The selection sets are copied to lists at tap time; when the action finishes, refresh
        // re-emits the details so the bound views read the new cart state.
        productDetails.onClickAction(
            receiver,
            actionSource,
            nav,
            this,
            quantity,
            selectedAccessoryIds.toList(),
            selectedServicePlanId,
            selectedOptionIds.toList(),
            fromList,
            variationViewModels,
            align,
            lineItemId
        ) { refresh() }
    }

    /**
     * Each instance remembers the last item id it handled. Null values and re-emissions of the
     * same product never repeat a request, and neither does a product with the same id but changed
     * data.
     */
    abstract class ProductObserver : Observer<ProductDetails?> {
        private var itemId: String? = null
        final override fun onChanged(product: ProductDetails?) {
            if (product != null && itemId != product.itemId) {
                itemId = product.itemId
                onProductChanged(product)
            }
        }

        abstract fun onProductChanged(product: ProductDetails)
    }

    companion object {
        // next 3 AM Eastern time
        fun nextRefreshTime() = Calendar.getInstance(Locale.US).apply {
            timeZone = TimeZone.getTimeZone("America/New_York")
            // Example: at 14:30 the hour 14 is past 2, so the result is 3:00 tomorrow; at 1:15 or
            // 2:45 it is 3:00 today. Seconds and milliseconds keep the current time's values.
            if (get(Calendar.HOUR_OF_DAY) > RES_FETCH_INTERVAL) add(Calendar.DATE, 1)
            set(Calendar.HOUR_OF_DAY, RES_FETCH_INTERVAL + 1)
            set(Calendar.MINUTE, 0)
        }.timeInMillis

        private const val RES_FETCH_INTERVAL = 2
    }
}
