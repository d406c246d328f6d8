/*
 * Writes edited text into one of three shape measures, keeping the stored other half of that
 * measure, then refreshes the total shorthand. Even kinds set a measure's value and odd kinds its
 * extra; any kind above 4 sets the third extra.
 */
package unnamed

import com.bralalin.mobile.productcalculator.ProductCalculatorShapeViewModel

class ShapeMeasureChangeHandler(private val viewModel: ProductCalculatorShapeViewModel, private val kind: Int) : (String?) -> Unit {
  override fun invoke(text: String?) {
    when (kind) {
      // Null text throws NullPointerException here, before any measure changes.
      0 -> viewModel.shape.setFirstMeasure(text!!, viewModel.firstMeasureExtra.value)
      1 -> viewModel.shape.setFirstMeasure(viewModel.firstMeasureValue.value, text!!)
      2 -> viewModel.shape.setSecondMeasure(text!!, viewModel.secondMeasureExtra.value)
      3 -> viewModel.shape.setSecondMeasure(viewModel.secondMeasureValue.value, text!!)
      4 -> viewModel.shape.setThirdMeasure(text!!, viewModel.thirdMeasureExtra.value)
      else -> viewModel.shape.setThirdMeasure(viewModel.thirdMeasureValue.value, text!!)
    }
    // Runs after every kind, so the total always reflects the measure just set.
    viewModel.totalMeasurement.value = viewModel.shape.totalMeasurementShorthand
  }
}
