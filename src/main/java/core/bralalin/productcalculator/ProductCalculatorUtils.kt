/*
 * Builds dimension unit labels and reads or writes the metric switch in device preferences, which
 * getDimensionLabel uses by default to choose metric or imperial units.
 */
package core.bralalin.productcalculator

import core.bralalin.productcalculator.model.DimensionType
import core.bralalin.utils.DevicePreferences

object ProductCalculatorUtils {
  /**
   * isLong picks the major unit (m or ft) over the minor one (cm or in); for example,
   * TWO_DIMENSION, long and metric gives "sq m", while PERIMETER gives just "m".
   */
  fun getDimensionLabel(
    dimensionType: DimensionType, isLong: Boolean = true, metric: Boolean = isMetric()
  ) = "${dimensionType.shorthandPadded}${
    when (isLong) {
      true -> if (metric) "m" else "ft"
      else -> if (metric) "cm" else "in"
    }
  }"

  /**
   * Until setMetricShown stores a value, the missing key reads as false, so imperial is shown.
   */
  fun isMetric(): Boolean = DevicePreferences.settings.getBoolean("metric", false)

  /** Stores the calculators' metric switch, which [isMetric] reads. */
  fun setMetricShown(shown: Boolean) = DevicePreferences.settings.putBoolean("metric", shown)
}
