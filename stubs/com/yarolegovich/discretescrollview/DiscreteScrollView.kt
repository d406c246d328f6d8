/*
 * Stand-in for the discrete-scrollview library (com.yarolegovich.discretescrollview), which no
 * registry serves: a RecyclerView in a line that snaps to one item, scales the items by their
 * distance from the centre through its transformer and tells its listeners which item is current.
 * Only the members the image indicators and the product recommendations call.
 */
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer

/** The direction the items are laid out in. */
enum class DSVOrientation(val recyclerOrientation: Int) {
    HORIZONTAL(RecyclerView.HORIZONTAL),
    VERTICAL(RecyclerView.VERTICAL),
}

open class DiscreteScrollView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Told the adapter position of the item that is current once a scroll settles on it. */
    fun interface OnItemChangedListener<T : ViewHolder> {
        fun onCurrentItemChanged(viewHolder: T?, adapterPosition: Int)
    }

    private val lineManager = LinearLayoutManager(context, HORIZONTAL, false)
    private var snapHelper: SnapHelper = PagerSnapHelper()
    private var transformer: DiscreteScrollItemTransformer? = null
    private val itemChangedListeners = mutableListOf<OnItemChangedListener<ViewHolder>>()
    private var transitionTimeMillis = 150

    /** The adapter position of the item the view is centred on. */
    var currentItem: Int = NO_POSITION
        private set

    init {
        layoutManager = lineManager
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                applyTransformer()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    snapHelper.findSnapView(lineManager)?.let { setCurrent(getChildAdapterPosition(it)) }
                }
            }
        })
    }

    fun setOrientation(orientation: DSVOrientation) {
        lineManager.orientation = orientation.recyclerOrientation
    }

    fun setItemTransformer(transformer: DiscreteScrollItemTransformer) {
        this.transformer = transformer
        applyTransformer()
    }

    fun setItemTransitionTimeMillis(millis: Int) {
        transitionTimeMillis = millis
    }

    /** How many items stay laid out on each side of the current one. */
    fun setOffscreenItems(items: Int) {
        setItemViewCacheSize(maxOf(items, 0) * 2)
    }

    /** With sliding on fling a fling may pass several items; without it a fling moves one item. */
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
        post { setCurrent(position) }
    }

    override fun smoothScrollToPosition(position: Int) {
        super.smoothScrollToPosition(position)
        // A scroll that does not move (the item is already centred) settles at once.
        if (scrollState == SCROLL_STATE_IDLE) post { setCurrent(position) }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        applyTransformer()
        if (currentItem == NO_POSITION && (adapter?.itemCount ?: 0) > 0) setCurrent(0)
    }

    private fun setCurrent(position: Int) {
        if (position == NO_POSITION || position == currentItem) return
        currentItem = position
        val holder = findViewHolderForAdapterPosition(position)
        itemChangedListeners.forEach { it.onCurrentItemChanged(holder, position) }
    }

    /** Hands each child its distance from the centre in item sizes (0 is centred, -1/1 a step away). */
    private fun applyTransformer() {
        val transformer = transformer ?: return
        val horizontal = lineManager.orientation == HORIZONTAL
        val centre = (if (horizontal) width else height) / 2f
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            val size = (if (horizontal) child.width else child.height).takeIf { it > 0 } ?: continue
            val childCentre = if (horizontal) (child.left + child.right) / 2f else (child.top + child.bottom) / 2f
            transformer.transformItem(child, ((childCentre - centre) / size).coerceIn(-1f, 1f))
        }
    }
}
