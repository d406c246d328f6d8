package com.bralalin.mobile.orders.fragment

import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.bralalin.mobile.R
import com.bralalin.mobile.findTabPresenterFragment
import com.bralalin.mobile.mylists.features.manage.MyListFragment
import com.melverix.Presenter
import com.melverix.MelveRixViewModel
import com.melverix.livedata.RequestedLiveData
import core.bralalin.list.model.MyList
import core.bralalin.networking.KtorRequest
import core.bralalin.orders.model.AccountOrderResponse
import core.bralalin.orders.model.AnonymousOrderResponse
import core.bralalin.products.ProductDetailsService
import core.bralalin.products.model.ProductDetails
import io.ktor.client.HttpClient

class MyOrderDetailsViewModel : MelveRixViewModel() {
    var anonymousOrder : AnonymousOrderResponse?= null
    /**
     * This is set in the fragment's onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var socList: AccountOrderResponse

    /**
     * Both are lazy and read socList through a reference, so nothing touches it until first use.
     */
    val productDetailsLive: Lazy<RequestedLiveData<Map<String, ProductDetails>>> = lazy { MyOrderLiveData(::socList) }
    /** Whether any of the order's products is found (the reorder button shows then); false until they are. */
    val relatedLive = lazy { productDetailsLive.value.map { !it.isNullOrEmpty() } }

    /** The sheet the screen is to show next: its product and its layout; null once shown. */
    val dialog = MutableLiveData<Pair<ProductBuyData, Int>?>()

    /** Asks the screen to show the sheet [layoutId] for [data]. */
    fun sendDialog(data: ProductBuyData, @LayoutRes layoutId: Int) {
        dialog.value = data to layoutId
    }

    /**
     * The product details of the order's items by item id. The order is read, and the request made, when the
     * value is first needed.
     */
    inner class MyOrderLiveData(order: () -> AccountOrderResponse) : RequestedLiveData<Map<String, ProductDetails>>(
        object : KtorRequest<Map<String, ProductDetails>>(null) {
            private val itemIds = order().allItemIds

            override suspend fun execute(client: HttpClient) =
                ProductDetailsService.GetProductsByIds(itemIds, true, true, false, false, false).execute(client)
                    .associateBy { it.itemId }
        },
        this@MyOrderDetailsViewModel,
    )

    companion object {
        @JvmStatic
        fun navigateToMyList(presenter: Presenter, list: MyList) {
            // This does nothing if the My Lists tab presenter is not found.
            findTabPresenterFragment(R.id.my_lists, presenter)?.startPresenter(MyListFragment::class.java, bundleOf("MY_LIST" to list, "NEW_LIST" to true))
        }
    }
}
