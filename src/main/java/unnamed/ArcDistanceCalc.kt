package unnamed

import androidx.graphics.shapes.AngleMeasurer
import androidx.graphics.shapes.Cubic
import androidx.graphics.shapes.PointKt
import androidx.graphics.shapes.Utils
import kotlin.math.abs

class ArcDistanceCalc(
    val cubic: Cubic,
    val angleMeasurer: AngleMeasurer,
    val arcStartAngle: Float,
    val arcSweepAngle: Float
) {
    /**
     * The result is never negative, and it is 0 when the point's angle relative to arcStartAngle,
     * after Utils.d, equals arcSweepAngle.
     */
    operator fun invoke(cubicT: Float): Float {
        val point = cubic.c(cubicT)
        // Angle of the point around the measurer's center, taken relative to the arc start
        // and compared with the sweep.
        val angle = Utils.a(PointKt.d(point) - angleMeasurer.a, PointKt.e(point) - angleMeasurer.b)
        return abs(Utils.d(angle - arcStartAngle, Utils.c) - arcSweepAngle)
    }
}
