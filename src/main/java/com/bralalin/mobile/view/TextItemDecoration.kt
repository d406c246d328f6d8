/*
 * Draws a block of text above or below chosen items in a vertical LinearLayoutManager list.
 * getItemOffsets asks textProvider for each item's text by adapter position, lays it out as a
 * StaticLayout cached in layouts, and reserves room for it. onDraw then paints the cached layouts
 * into that room for the visible children. addToRecyclerView attaches the decoration once the view
 * has a width, since the text width is taken from the parent's width, and Builder fixes paint,
 * density-scaled padding and which position gets text.
 */
package com.bralalin.mobile.view

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.SparseArray
import android.view.View

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralalin.mobile.R

import kotlin.math.roundToInt

class TextItemDecoration(
    private val textPaint: TextPaint,
    private val verticalPadding: Int,
    private val horizontalPadding: Int,
    private val showAtTop: Boolean,
    private val textProvider: (childIndex: Int) -> CharSequence?
) : RecyclerView.ItemDecoration() {

    /**
     * Any two instances compare equal, so equality-based lookups treat every TextItemDecoration as
     * the same one.
     */
    override fun equals(other: Any?): Boolean = other is TextItemDecoration
    /**
     * Keyed by adapter position; an entry is added when the item has text and removed when the
     * provider returns null for it.
     */
    private val layouts = SparseArray<Layout>()
    private val boundsRect = Rect()
    private var firstChildTop = -1
    private var backgroundPaint: Paint? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val childIndex = parent.getChildAdapterPosition(view)
        // Items with no adapter position get no extra space and leave any cached layout untouched.
        if (childIndex == RecyclerView.NO_POSITION) {
            outRect.top = 0
            return
        }
        val text = textProvider(childIndex)
        if (text == null) {
            outRect.top = 0
            layouts.remove(childIndex)
            return
        }
        // The cast throws for a missing or non-linear layout manager; horizontal lists are
        // rejected because the text stacks vertically with the items.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        if (layoutManager.orientation != RecyclerView.VERTICAL) {
            throw RuntimeException("This Decoration doesn't work horizontal RecyclerViews")
        }
        // Cards reserve one vertical padding in the offset instead of two.
        val isCard = view is CardView
        if (isCard && backgroundPaint != null) backgroundPaint = null
        // Text wraps to the parent width minus all paddings: a 1080 px list with 10 px padding per
        // side and 32 px horizontal padding gives 1080 - 64 - 20 = 996 px.
        val layout = StaticLayout(
            text, textPaint,
            parent.width - horizontalPadding * 2 - parent.paddingLeft - parent.paddingRight,
            Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false
        )
        layouts.put(childIndex, layout)
        if (showAtTop) {
            // A 40 px layout with 8 px padding on a non-card item reserves 8 * 2 + 40 = 56 px
            // above it.
            outRect.set(0, verticalPadding * (if (isCard) 1 else 2) + layout.height, 0, 0)
        } else {
            outRect.set(0, 0, 0, verticalPadding * (if (isCard) 1 else 2) + layout.height)
        }
    }

    /**
     * Item decorations draw before the children, so the text lands in the gaps made by
     * getItemOffsets.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (layouts.size() == 0) return
        if (firstChildTop == -1) firstChildTop = parent.getChildAt(0)?.top ?: -1
        layouts.size().also { size ->
            var i = 0
            while (i < size) {
                val childIndex = layouts.keyAt(i)
                canvas.save()
                var left = 0
                // With clipToPadding the text starts at the left padding and is clipped to the
                // padded area.
                if (parent.clipToPadding) {
                    left = parent.paddingLeft
                    canvas.clipRect(
                        left, parent.paddingTop,
                        parent.width - parent.paddingRight, parent.height - parent.paddingBottom
                    )
                }
                for (j in 0 until parent.childCount) {
                    val child = parent.getChildAt(j)
                    // Children whose position has no cached layout, NO_POSITION included, are
                    // skipped.
                    val layout = layouts[parent.getChildAdapterPosition(child)] ?: continue
                    parent.getDecoratedBoundsWithMargins(child, boundsRect)
                    // At the top the text starts one padding below the decorated top; adding
                    // translationY keeps it with items that are animating.
                    val textTop = if (showAtTop) {
                        boundsRect.top + child.translationY.roundToInt() + verticalPadding
                    } else {
                        // At the bottom it ends one padding above the decorated bottom: bottom
                        // 500, padding 8, height 40 gives a top of 452.
                        boundsRect.bottom + child.translationY.roundToInt() - verticalPadding - layout.height
                    }
                    canvas.save()
                    canvas.translate((left + horizontalPadding).toFloat(), textTop.toFloat())
                    // The background covers the text plus one padding on each side, so the origin
                    // is moved back by the padding first.
                    backgroundPaint?.let { backgroundPaint ->
                        canvas.save()
                        canvas.translate((-horizontalPadding).toFloat(), (-verticalPadding).toFloat())
                        val backgroundWidth = (horizontalPadding * 2 + layouts[childIndex]!!.width).toFloat()
                        val backgroundHeight = (verticalPadding * 2 + layouts[childIndex]!!.height).toFloat()
                        canvas.drawRect(0F, 0F, backgroundWidth, backgroundHeight, backgroundPaint)
                        canvas.restore()
                    }
                    layout.draw(canvas)
                    canvas.restore()
                }
                canvas.restore()
                i++
            }
        }
    }

    /**
     * Waits for a layout pass when the view has no width yet, because getItemOffsets sizes the
     * text from parent.width.
     */
    fun addToRecyclerView(recyclerView: RecyclerView) {
        val index = -1 // remove before adding to prevent duplicates
        if (recyclerView.width > 0) {
            // Index -1 appends the decoration to the end of the list.
            recyclerView.removeItemDecoration(this)
            recyclerView.addItemDecoration(this, index)
        } else {
            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Acts only once the view has a nonzero width and its right edge has changed.
                    if (left != right && oldRight != right) {
                        //RecyclerView is fully laid out.
                        recyclerView.removeOnLayoutChangeListener(this)
                        // The listener is removed first so this runs once; the re-add is posted to
                        // run outside the layout callback.
                        recyclerView.post { recyclerView.removeItemDecoration(this@TextItemDecoration); recyclerView.addItemDecoration(this@TextItemDecoration, index) }
                    }
                }
            })
        }
    }

    /**
     * text is read each time the provider runs, not at build time, so later changes to text are
     * seen by decorations already built.
     */
    class Builder(private val resources: Resources) {
        var text: String? = null
        private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, R.color.bralalin_gray, null)
            textSize = 14.scale
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        private var verticalPadding = 0
        private var horizontalPadding = 0
        private var atTop = true
        /**
         * Converts sp to px: 14.scale with scaledDensity 2.0 gives a 28 px text size.
         */
        private val Int.scale get() = this * resources.displayMetrics.scaledDensity
        /**
         * Padding is given in dp and truncated to px: 8 at density 2.75 gives 22.
         */
        fun setVerticalPadding(padding: Int) { verticalPadding = (resources.displayMetrics.density * padding).toInt() }
        fun setHorizontalPadding(padding: Int) { horizontalPadding = (resources.displayMetrics.density * padding).toInt() }
        /**
         * Only the last item gets text, with the item count read on each call; it also sets atTop
         * to false on this builder for any later build.
         */
        fun buildForBottom(view: RecyclerView) = apply { atTop = false }.build { if (it == (view.layoutManager?.itemCount ?: 0) - 1) text else null }
        fun buildForIndex(index: Int) = build { if (it == index) text else null }
        fun build(textProvider: (childIndex: Int) -> CharSequence?) = TextItemDecoration(textPaint, verticalPadding, horizontalPadding, atTop, textProvider)
    }
}
