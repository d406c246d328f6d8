/*
 * Stand-in for the discrete-scrollview library (com.yarolegovich.discretescrollview), which no
 * registry serves: a RecyclerView that lays its items out in one row or column, snaps one item to
 * its centre, tells its listeners which item is current and hands each laid-out item to the
 * transformer with its distance from the centre. Only the members that the app calls.
 */
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
import kotlin.math.abs

/** The direction the items are laid out in. */
enum class DSVOrientation(internal val recyclerOrientation: Int) {
    HORIZONTAL(RecyclerView.HORIZONTAL),
    VERTICAL(RecyclerView.VERTICAL)
}

open class DiscreteScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** Told the view holder and adapter position of each item that becomes the current one. */
    fun interface OnItemChangedListener<T : ViewHolder> {
        fun onCurrentItemChanged(viewHolder: T?, adapterPosition: Int)
    }

    private val itemChangedListeners = mutableListOf<OnItemChangedListener<ViewHolder>>()
    private var itemTransformer: DiscreteScrollItemTransformer? = null
    private var snapHelper: SnapHelper = PagerSnapHelper()
    private var current = NO_POSITION

    /** How long a scroll to an item takes; kept for the callers that set it. */
    var itemTransitionTimeMillis = 150
        private set

    /** The adapter position of the item at the centre, or NO_POSITION before the first layout. */
    val currentItem: Int
        get() = current

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) updateCurrentItem()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = applyTransformer()
        })
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            applyTransformer()
            if (current == NO_POSITION) updateCurrentItem()
        }
    }

    fun setItemTransitionTimeMillis(millis: Int) {
        itemTransitionTimeMillis = millis
    }

    /** Keeps this many items on each side of the current one laid out and cached. */
    fun setOffscreenItems(items: Int) = setItemViewCacheSize(items.coerceAtLeast(0) * 2)

    fun setOrientation(orientation: DSVOrientation) {
        (layoutManager as? LinearLayoutManager)?.orientation = orientation.recyclerOrientation
    }

    fun setItemTransformer(transformer: DiscreteScrollItemTransformer?) {
        itemTransformer = transformer
        applyTransformer()
    }

    /** With true a fling may pass several items; with false it moves one item at a time. */
    fun setSlideOnFling(slideOnFling: Boolean) {
        snapHelper.attachToRecyclerView(null)
        snapHelper = if (slideOnFling) LinearSnapHelper() else PagerSnapHelper()
        snapHelper.attachToRecyclerView(this)
    }

    fun addOnItemChangedListener(listener: OnItemChangedListener<ViewHolder>) {
        itemChangedListeners += listener
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        post { updateCurrentItem() }
    }

    private fun updateCurrentItem() {
        val manager = layoutManager ?: return
        val view = snapHelper.findSnapView(manager) ?: return
        val position = getChildAdapterPosition(view)
        if (position == NO_POSITION || position == current) return
        current = position
        val holder = getChildViewHolder(view)
        itemChangedListeners.toList().forEach { it.onCurrentItemChanged(holder, position) }
    }

    /** Hands each child its distance from the centre, in item sizes, from -1 to 1. */
    private fun applyTransformer() {
        val transformer = itemTransformer ?: return
        val horizontal = (layoutManager as? LinearLayoutManager)?.orientation != VERTICAL
        val centre = if (horizontal) width / 2f else height / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val size = (if (horizontal) child.width else child.height).takeIf { it > 0 } ?: continue
            val childCentre = if (horizontal) child.left + size / 2f else child.top + size / 2f
            val position = ((childCentre - centre) / size).coerceIn(-1f, 1f)
            transformer.transformItem(child, if (abs(position) < 0.0001f) 0f else position)
        }
    }
}
