/*
 * Starts loading the next page when a downward scroll brings the end of a linear list within
 * threshold items, and hides the soft keyboard on every scroll event. isLoading blocks further
 * requests until the view model calls the completion.
 */
package com.bralalin.mobile.orders.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melverix.PageableViewModel
import com.melverix.hideKeyboard

class LoadingScrollListener(
    val layoutManager: LinearLayoutManager,
    val viewModel: PageableViewModel<*, *>,
) : RecyclerView.OnScrollListener() {

    val threshold: Int = 3

    var isLoading = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val child = layoutManager.getChildAt(0)
        if (child != null) {
            child.rootView?.hideKeyboard()
        }
        if (!isLoading && dy > 0) {
            // For example, with 20 items, 5 visible and the first visible at 12: 20 - 5 = 15,
            // which is <= 12 + 3, so the next page is requested.
            if (totalItemCount - visibleItemCount <= firstVisibleItem + threshold) {
                if (viewModel.moreToLoad) {
                    isLoading = true
                    viewModel.loadNextPage { isLoading = false }
                }
            }
        }
    }
}
