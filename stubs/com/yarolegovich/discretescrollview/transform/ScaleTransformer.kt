/*
 * Stand-in for the discrete-scrollview library's item transformers (see DiscreteScrollView.kt):
 * the scale transformer that shrinks items by their distance from the centre, around a pivot.
 */
package com.yarolegovich.discretescrollview.transform

import android.view.View
import kotlin.math.abs

/** Changes an item's look by its [position]: 0 at the centre, -1 and 1 one item size away. */
fun interface DiscreteScrollItemTransformer {
    fun transformItem(item: View, position: Float)
}

/** Where on an item its scaling is centred. */
class Pivot {
    enum class X { LEFT, CENTER, RIGHT }
    enum class Y { TOP, CENTER, BOTTOM }
}

class ScaleTransformer private constructor(
    private val minScale: Float,
    private val maxScale: Float,
    private val pivotX: Pivot.X,
    private val pivotY: Pivot.Y
) : DiscreteScrollItemTransformer {

    override fun transformItem(item: View, position: Float) {
        item.pivotX = when (pivotX) {
            Pivot.X.LEFT -> 0f
            Pivot.X.CENTER -> item.width / 2f
            Pivot.X.RIGHT -> item.width.toFloat()
        }
        item.pivotY = when (pivotY) {
            Pivot.Y.TOP -> 0f
            Pivot.Y.CENTER -> item.height / 2f
            Pivot.Y.BOTTOM -> item.height.toFloat()
        }
        val closeness = 1f - abs(position).coerceAtMost(1f)
        val scale = minScale + (maxScale - minScale) * closeness
        item.scaleX = scale
        item.scaleY = scale
    }

    class Builder {
        private var minScale = 0.8f
        private var maxScale = 1f
        private var pivotX = Pivot.X.CENTER
        private var pivotY = Pivot.Y.CENTER

        fun setMinScale(scale: Float) = apply { minScale = scale }
        fun setMaxScale(scale: Float) = apply { maxScale = scale }
        fun setPivotX(pivot: Pivot.X) = apply { pivotX = pivot }
        fun setPivotY(pivot: Pivot.Y) = apply { pivotY = pivot }
        fun build() = ScaleTransformer(minScale, maxScale, pivotX, pivotY)
    }
}
