/*
 * Stand-in for the discrete-scrollview library's item transformers
 * (com.yarolegovich.discretescrollview.transform): a scale between the centred item and its
 * neighbours around a pivot. Only the members the app calls.
 */
package com.yarolegovich.discretescrollview.transform

import android.view.View
import kotlin.math.abs

/** Changes an item by its position: 0 is centred, -1 and 1 are one item before or after. */
fun interface DiscreteScrollItemTransformer {
    fun transformItem(item: View, position: Float)
}

/** Where an item is scaled around. */
class Pivot(private val axis: Int, private val pivotPoint: Int) {
    enum class X(val pivot: Pivot) {
        LEFT(Pivot(AXIS_X, 0)), CENTER(Pivot(AXIS_X, PIVOT_CENTER)), RIGHT(Pivot(AXIS_X, PIVOT_MAX))
    }

    enum class Y(val pivot: Pivot) {
        TOP(Pivot(AXIS_Y, 0)), CENTER(Pivot(AXIS_Y, PIVOT_CENTER)), BOTTOM(Pivot(AXIS_Y, PIVOT_MAX))
    }

    fun setOn(view: View) {
        val length = if (axis == AXIS_X) view.width else view.height
        val point = when (pivotPoint) {
            PIVOT_CENTER -> length * 0.5f
            PIVOT_MAX -> length.toFloat()
            else -> pivotPoint.toFloat()
        }
        if (axis == AXIS_X) view.pivotX = point else view.pivotY = point
    }

    private companion object {
        const val AXIS_X = 0
        const val AXIS_Y = 1
        const val PIVOT_CENTER = -1
        const val PIVOT_MAX = -2
    }
}

/** Scales the centred item to maxScale and its neighbours down to minScale. */
class ScaleTransformer private constructor(
    private val pivotX: Pivot,
    private val pivotY: Pivot,
    private val minScale: Float,
    private val maxMinDiff: Float,
) : DiscreteScrollItemTransformer {
    override fun transformItem(item: View, position: Float) {
        pivotX.setOn(item)
        pivotY.setOn(item)
        val scale = minScale + maxMinDiff * (1f - abs(position))
        item.scaleX = scale
        item.scaleY = scale
    }

    class Builder {
        private var minScale = 0.8f
        private var maxScale = 1f
        private var pivotX = Pivot.X.CENTER.pivot
        private var pivotY = Pivot.Y.CENTER.pivot

        fun setMinScale(scale: Float) = apply { minScale = scale }
        fun setMaxScale(scale: Float) = apply { maxScale = scale }
        fun setPivotX(pivot: Pivot.X) = apply { pivotX = pivot.pivot }
        fun setPivotY(pivot: Pivot.Y) = apply { pivotY = pivot.pivot }
        fun build() = ScaleTransformer(pivotX, pivotY, minScale, maxScale - minScale)
    }
}
