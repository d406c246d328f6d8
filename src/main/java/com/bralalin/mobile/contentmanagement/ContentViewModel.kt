/*
 * Holds the page content for the current category, reloads it once it is more than an hour old,
 * and derives slider product data from it. requestContent fetches dynamic home content when
 * currentCategoryId is the home id and otherwise looks the category up by id. Either response is
 * turned into a ContentBody and stored in contentData. mProducts and mRecommendations both watch
 * contentData; mProducts also watches mRecommendations and merges fetched products into one map
 * keyed by item id. observeProducts rebinds list rows whenever either changes.
 */
package com.bralalin.mobile.contentmanagement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.melverix.Presenter
import com.melverix.MelveRixViewModel

import core.bralalin.content.model.ContentBody
import core.bralalin.products.ProductService
import core.bralalin.products.model.SliderProduct
import core.bralalin.search.CategoryAndSearchService
import core.bralalin.search.ContentService
import core.bralalin.search.model.Categories
import core.bralalin.search.model.CategoryResult
import core.bralalin.search.model.ContentResponse
import core.bralalin.search.model.NavigationResult
import core.bralalin.utils.qubit.QubitService
import core.utils.createCall
import core.utils.isNotNullOrEmpty
import core.utils.http.Callback

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.plus

open class ContentViewModel : MelveRixViewModel() {
    private var lastRefreshTime: Instant = Clock.System.now()
    /**
     * Selects the request branch in requestContent, and a category response may replace it with
     * the id the server returns.
     */
    var currentCategoryId: String = homeCategory.id
    val contentData: MutableLiveData<ContentBody?> = MutableLiveData()

    fun refreshIfExpired() {
        // Re-posting the current value notifies observers again even when no request follows.
        contentData.postValue(contentData.value)

        // Example: with the last refresh at 10:00, a call at 10:59 only re-posts the content,
        // while a call at 11:01 also requests it.
        if (Clock.System.now() > lastRefreshTime.plus(1, DateTimeUnit.HOUR)) {
            requestContent()
        }
    }

    fun requestContent() {
        if (currentCategoryId == homeCategory.id) {
            sendRequest(ContentService.GetDynamicContent(Categories.HOME), object : Callback<ContentResponse> {
                override fun handleResponse(response: ContentResponse) {
                    applyContentResponse(response, null)
                }

                override fun onFail(e: Throwable): Boolean {
                    // Reset so the next refresh check requests the content again
                    lastRefreshTime = Instant.fromEpochMilliseconds(defaultValue.toLong())

                    return false
                }

                override fun onCancel(): Boolean = false
            })
        } else {
            sendRequest(CategoryAndSearchService.GetCategoryById(currentCategoryId), object : Callback<NavigationResult> {
                override fun handleResponse(response: NavigationResult) {
                    lastRefreshTime = Clock.System.now()
                    val body = ContentBody.generateContent(response, true)
                    // Keeps the previous id when the result has no category id.
                    currentCategoryId =
                        response.categoryResult?.categoryId ?: currentCategoryId
                    contentData.value = body
                }

                override fun onFail(e: Throwable): Boolean {
                    // Reset so the next refresh check requests the content again
                    lastRefreshTime = Instant.fromEpochMilliseconds(defaultValue.toLong())

                    return false
                }

                override fun onCancel(): Boolean = false
            })
        }
    }

    /**
     * Saves the refresh time and builds the body; an equal body is posted again as the same
     * instance, so observers still fire.
     */
    fun applyContentResponse(contentResponse: ContentResponse, categoryResult: CategoryResult?) {
        lastRefreshTime = Clock.System.now()
        val updatedData = ContentBody.generateContent(contentResponse, categoryResult, true)
        if (updatedData != contentData.value) {
            contentData.postValue(updatedData)
        } else {
            contentData.postValue(contentData.value)
        }
    }

    val mProducts: MediatorLiveData<Map<String, SliderProduct>> by lazy {
        val mediatorLiveData: MediatorLiveData<Map<String, SliderProduct>> = MediatorLiveData()
        // Requests only item ids that are not yet keys in the map. For example, content ids [a, b,
        // c] with a already loaded request [b, c]. The results are added with +, so entries with
        // the same id are replaced and a null result adds nothing.
        mediatorLiveData.addSource(contentData) { contentBody ->
            (contentBody?.getAllItemIds() ?: emptyList()).minus(mediatorLiveData.value?.keys?.toList() ?: emptyList())
                .takeIf { it.isNotEmpty() }?.let { itemIds ->
                    createCall(ProductService.GetSliderProductsByIds(itemIds))
                        .enqueue { sliderProducts, _ ->
                            mediatorLiveData.value = (mediatorLiveData.value ?: emptyMap()) +
                                    ((sliderProducts?.associateBy { it.itemId } ?: emptyMap<String, SliderProduct>()))
                        }
                }
        }

        // A product request is made only when at least one recommended id is missing from the map,
        // and the result is merged in the same way.
        mediatorLiveData.addSource(mRecommendations) { recommendations ->
            recommendations.minus(mediatorLiveData.value?.keys?.toList() ?: emptyList())
                .takeIf { it.isNotEmpty() }?.let { itemIds ->
                    createCall(ProductService.GetSliderProductsByIds(recommendations))
                        .enqueue { sliderProducts, _ ->
                            mediatorLiveData.value = (mediatorLiveData.value ?: emptyMap()) +
                                    ((sliderProducts?.associateBy { it.itemId } ?: emptyMap<String, SliderProduct>()))
                        }
                }
        }

        mediatorLiveData
    }


    /**
     * Rows of types 24 and 32 rebind when products change and type 32 when recommendations change.
     * A null list or adapter does nothing.
     */
    fun observeProducts(presenter: Presenter, recyclerView: RecyclerView?) {

        mProducts.observe(presenter.viewbindingLifecycleOwner) {
            notifyItemsByType(recyclerView, 24, 32)
        }

        mRecommendations.observe(presenter.viewbindingLifecycleOwner) {
            notifyItemsByType(recyclerView, 32)
        }
    }

    /**
     * Because mProducts adds this as a source, the first read of mProducts also creates it.
     */
    open val mRecommendations: LiveData<List<String>> by lazy {
        val mediatorLiveData: MediatorLiveData<List<String>> = MediatorLiveData()
        // One recently viewed request is made per slider with a distinct strategy1. Each reply
        // replaces the whole list, so the last reply to arrive wins, and a null reply gives an
        // empty list.
        mediatorLiveData.addSource(contentData) { contentBody ->
            contentBody?.getDynamicSliders()?.takeIf { it.isNotNullOrEmpty() }?.distinctBy { it.strategy1 }
                ?.forEach { sliderObject ->
                    createCall(QubitService.GetRecentlyViewedItems())
                        .enqueue { qubRecommendations, _ ->
                            mediatorLiveData.value = qubRecommendations?.mapNotNull { recommendation ->
                                recommendation.itemId
                            } ?: emptyList()
                        }
                }
        }

        mediatorLiveData
    }

    companion object {
        /**
         * Used as epoch milliseconds to mark the content as expired.
         */
        const val defaultValue = 0
    }
}

/** Tells the list's adapter that its rows of the given view types changed, so they bind again. */
private fun notifyItemsByType(recyclerView: RecyclerView?, vararg types: Int) {
    // Stops early when there is no list or no adapter, then checks every position against the
    // requested types.
    val adapter = recyclerView?.adapter ?: return
    for (position in 0 until adapter.itemCount) {
        if (adapter.getItemViewType(position) in types) adapter.notifyItemChanged(position)
    }
}
