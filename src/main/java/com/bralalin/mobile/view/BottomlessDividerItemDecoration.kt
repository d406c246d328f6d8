/*
 * Draws dividers between a RecyclerView's attached children, with an optional inset from both ends
 * of each divider. getItemOffsets reserves room after every item, but onDraw paints only after
 * children other than the last attached one. A vertical orientation lays each divider across the
 * bottom of its row; otherwise each divider runs down the right edge of its column. Both methods
 * read DividerItemDecoration's drawable and do nothing visible while it is null.
 */
package com.bralalin.mobile.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class BottomlessDividerItemDecoration(context: Context, private val orientation: Int = DividerItemDecoration.VERTICAL, private val inset: Int = 0
) : DividerItemDecoration(context, orientation) {

    /**
     * Scratch rect reused for each child's decorated bounds, so onDraw allocates none per child.
     */
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        // Every item, the last included, reserves the divider's intrinsic height below it, or its
        // intrinsic width to its right when horizontal.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.layoutManager ?: return
        val dv = drawable ?: return
        val o = orientation
        val inset = inset
        val bounds = bounds
        if (o == VERTICAL) {
            c.save()
            val left: Int
            val right: Int
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                // With clipToPadding set, dividers are clipped out of the parent's padding.
                c.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
            } else {
                left = 0
                right = parent.width
            }
            // The last child gets no divider
            val childCount = parent.childCount - 1
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationY keeps the divider under its row while the row is being
                // animated.
                val bottom: Int = bounds.bottom + child.translationY.roundToInt()
                val top: Int = bottom - dv.intrinsicHeight
                // Inset shrinks both ends, e.g. left 0, right 400, inset 16 gives a divider from
                // 16 to 384.
                dv.setBounds(left + inset, top, right - inset, bottom)
                dv.draw(c)
            }
            c.restore()
        } else {
            c.save()
            val top: Int
            val bottom: Int
            if (parent.clipToPadding) {
                top = parent.paddingTop
                bottom = parent.height - parent.paddingBottom
                c.clipRect(parent.paddingLeft, top, parent.width - parent.paddingRight, bottom)
            } else {
                top = 0
                bottom = parent.height
            }
            val childCount = parent.childCount - 1
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, bounds)
                val right: Int = bounds.right + child.translationX.roundToInt()
                val left: Int = right - dv.intrinsicWidth
                // Here the inset shortens the divider at its top and bottom.
                dv.setBounds(left, top + inset, right, bottom - inset)
                dv.draw(c)
            }
            c.restore()
        }
    }

    override fun equals(other: Any?): Boolean {
        // Any two instances compare equal, whatever their orientation or inset.
        return other is BottomlessDividerItemDecoration
    }
}
