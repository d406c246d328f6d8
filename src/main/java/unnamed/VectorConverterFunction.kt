/*
 * Converts between Compose geometry values and animation vectors, picked by mode, so that
 * animations can run over sizes, offsets and rectangles. Modes pair up as inverses: going to a
 * vector keeps float values as they are or widens ints to floats, and coming back rounds to the
 * nearest int where the target is integer-based. Two further modes test whether a radio button is
 * visible and add year-month fields to a date-time format builder.
 */
package unnamed

import android.view.View
import android.widget.RadioButton
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.util.fastRoundToInt
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.char

class VectorConverterFunction(private val mode: Int) : (Any) -> Any? {
    override fun invoke(value: Any): Any? = when (mode) {
        0 -> { // AnimationVector2D to Size
            val vector = value as AnimationVector2D
            Size(vector.v1, vector.v2)
        }
        1 -> { // Offset to AnimationVector2D
            val offset = value as Offset
            AnimationVector2D(offset.x, offset.y)
        }
        2 -> { // AnimationVector2D to Offset
            val vector = value as AnimationVector2D
            Offset(vector.v1, vector.v2)
        }
        3 -> { // IntOffset to AnimationVector2D
            val offset = value as IntOffset
            AnimationVector2D(offset.x.toFloat(), offset.y.toFloat())
        }
        4 -> { // AnimationVector2D to IntOffset
            val vector = value as AnimationVector2D
            // fastRoundToInt rounds to the nearest int, so a vector of (2.6, -1.4) becomes
            // IntOffset(3, -1).
            IntOffset(vector.v1.fastRoundToInt(), vector.v2.fastRoundToInt())
        }
        5 -> { // IntSize to AnimationVector2D
            val size = value as IntSize
            AnimationVector2D(size.width.toFloat(), size.height.toFloat())
        }
        6 -> { // AnimationVector2D to IntSize
            val vector = value as AnimationVector2D
            // Negative results are clamped to 0 so the size stays non-negative; for example (-0.7,
            // 10.4) rounds to (-1, 10) and becomes IntSize(0, 10).
            IntSize(vector.v1.fastRoundToInt().coerceAtLeast(0), vector.v2.fastRoundToInt().coerceAtLeast(0))
        }
        7 -> { // Rect to AnimationVector4D
            val rect = value as Rect
            AnimationVector4D(rect.left, rect.top, rect.right, rect.bottom)
        }
        8 -> { // AnimationVector4D to Rect
            val vector = value as AnimationVector4D
            // Components come back in the same left, top, right, bottom order that mode 7 packs
            // them in.
            Rect(vector.v1, vector.v2, vector.v3, vector.v4)
        }
        9 -> { // AnimationVector1D to Float
            (value as AnimationVector1D).value
        }
        10 -> { // whether the radio button is visible
            val view = value as RadioButton
            // Both INVISIBLE and GONE give false.
            view.visibility == View.VISIBLE
        }
        else -> { // year-month format: year, '-', month number
            val yearMonth = value as DateTimeFormatBuilder.WithYearMonth
            // Every mode above 10 lands here, and the builder is changed in place by these calls
            // in order.
            yearMonth.year()
            yearMonth.char('-')
            yearMonth.monthNumber()
            // Unit is returned because the only effect is the change to the builder.
            Unit
        }
    }
}
