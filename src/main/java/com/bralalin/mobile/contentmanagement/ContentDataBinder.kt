/*
 * Binds a list of content objects to a RecyclerView. The first call creates a
 * DynamicContentAdapter, and later calls pass the new list to that adapter's updateContent. When a
 * wall entry id is given on the first bind, the view then scrolls to the related item.
 */
package com.bralalin.mobile.contentmanagement

import androidx.recyclerview.widget.RecyclerView

import com.bralalin.mobile.view.disableItemAnimator
import com.melverix.Presenter
import core.bralalin.content.model.ContentObject

fun bindContentList(rv: RecyclerView, list: List<*>?) {
    (rv.context as Presenter).let { bindContentAdapter(rv, list, it, null, null) }
}

internal fun bindContentAdapter(rv: RecyclerView, list: List<*>?, navigator: Presenter, viewModel: ContentViewModel?, wallEntryId: String?) {
    list ?: return
    if (rv.adapter == null) {
        rv.disableItemAnimator()
        @Suppress("UNCHECKED_CAST")
        rv.adapter = DynamicContentAdapter(list as List<ContentObject>, navigator, viewModel).apply {
            // Scroll state is restored only once the adapter has items, not onto an empty list.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        if (wallEntryId != null) {
            rv.post {
                val scrollTo = RelatedRules.findRelatedItemIndex(list, wallEntryId)
                rv.scrollToPosition(scrollTo)
            }
        }
    } else {
        @Suppress("UNCHECKED_CAST")
        (rv.adapter as DynamicContentAdapter?)?.updateContent(rv, list as List<ContentObject>)
    }
}
