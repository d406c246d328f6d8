package unnamed

import androidx.recyclerview.widget.RecyclerView
import core.bralalin.content.model.ContentObject

/**
 * Posted by DynamicContentAdapter.handleUrlSearch for a "#anchor" url: scrolls the list to the
 * first content item whose anchor matches; with no match nothing moves. kind is the table case
 * the call site passes.
 */
class SearchRunnable(
    val kind: Int,
    val items: List<ContentObject>,
    val recyclerView: RecyclerView,
    val anchor: String
) : Runnable {

    override fun run() {
        val index = items.indexOfFirst { it.anchor == anchor }
        if (index >= 0) {
            recyclerView.smoothScrollToPosition(index)
        }
    }
}
