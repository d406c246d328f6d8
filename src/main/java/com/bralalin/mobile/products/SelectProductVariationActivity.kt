/*
 * Shows a list of product variations handed in through the launch extras and returns the user's
 * choice to the caller, loading further pages of variations from ProductService as the list nears
 * its end. The adapter and the scroll listener share one Variations object: the listener appends
 * each new page into it, advances its lastVariationPosition, and then asks the adapter to redraw.
 * Both lateinit fields must be set before the listener is attached, because every paging check and
 * request reads them.
 */
package com.bralalin.mobile.products

import android.content.Intent
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.databinding.RecyclerviewLayoutBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.setupLayoutManager
import com.melverix.finishWithResult
import com.melverix.sendRequestDeferred
import core.bralalin.products.ProductService
import core.bralalin.products.model.Variations
import core.utils.http.Callback
import unnamed.RequestErrorCallback

class SelectProductVariationActivity : ModalActivity() {
    val binding by lazy { RecyclerviewLayoutBinding.inflate(layoutInflater) }
    val recyclerView by lazy { binding.recyclerView }
    private lateinit var variations: Variations
    private lateinit var itemId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        val layoutManager = recyclerView.setupLayoutManager(
            DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        )
        // If either the variations extra or ITEM_ID is missing, no adapter or listener is set up
        // and the screen stays empty.
        BundleCompat.getParcelable(extras, "VARIATIONS_LIST_TAG", Variations::class.java)?.let { variations ->
            this.variations = variations
            extras.getString("ITEM_ID")?.let { itemId ->
                this.itemId = itemId
                recyclerView.adapter = VariationsAdapter(variations, itemId) {
                    // A null choice finishes with resultCanceled but still returns the variations,
                    // so the caller gets any pages loaded here; a chosen variation returns only
                    // its item id.
                    if (it == null) finishWithResult(resultCanceled, Intent().putExtra("VARIATIONS_LIST_TAG", variations))
                    else finishWithResult(RESULT_OK, Intent().putExtra("ITEM_ID", it.itemId))
                }
                layoutManager?.let { linearLayoutManager ->
                    val scrollListener = LoadingScrollListener(linearLayoutManager)
                    with(recyclerView) {
                        addOnScrollListener(scrollListener)
                        // A fake downward scroll after the first layout runs the paging check
                        // once, so a first page too short to scroll can still load more.
                        post { scrollListener.onScrolled(recyclerView, 0, 1) } //allows to call onScrollListener when first loaded
                    }
                }
            }
        }
    }

    companion object {
        const val resultCanceled = RESULT_CANCELED
    }

    inner class LoadingScrollListener(private val layoutManager: LinearLayoutManager) :
        RecyclerView.OnScrollListener() {
        private var loading = false
        /**
         * Example: with 20 rows loaded and row 17 the last visible one, 20 - 17 = 3, so a downward
         * scroll requests more if totalVariations is above 20; the loading flag blocks overlapping
         * requests.
         */
        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            val totalItemCount = layoutManager.itemCount
            if (!loading && dy > 0 && totalItemCount - lastVisiblePosition <= 3 && totalItemCount < variations.totalVariations
            ) {
                loading = true
                // The request resumes from lastVariationPosition, so each page starts where the
                // last response left off.
                val request = ProductService.GetVariations(
                    itemId,
                    variations.title,
                    variations.variationType,
                    variations.lastVariationPosition
                )
                sendRequestDeferred(request, RequestErrorCallback(), object : Callback<Variations> {
                    override fun handleResponse(response: Variations) {
                        // The position is updated in place on the shared object, so the adapter
                        // sees the appended values and the next request asks for the following
                        // page.
                        variations.lastVariationPosition = response.lastVariationPosition
                        variations.variationValueDTOs += response.variationValueDTOs
                        recyclerView.adapter?.notifyDataSetChanged()
                        loading = false
                    }

                    override fun onCancel(): Boolean = false

                    override fun onFail(e: Throwable): Boolean {
                        // Clearing the flag on failure lets a later scroll retry the same page.
                        loading = false
                        super.onFail(e)
                        return false
                    }
                })
            }
        }
    }
}
