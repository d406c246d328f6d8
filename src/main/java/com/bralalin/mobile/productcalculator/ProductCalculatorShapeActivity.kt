/*
 * Shows a modal screen for picking a product shape and entering up to three measurements for it.
 * onCreate takes the shape passed in the "shape" extra, or builds a new one from the first
 * calculator, and stores it in the view model. It then fills the six measurement fields from that
 * shape, in metric or non-metric form. The spinner lists the calculators' shape names. Picking one
 * switches the shape's calculator, refreshes the total and relabels the rows and unit suffixes.
 */
package com.bralalin.mobile.productcalculator

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.core.os.BundleCompat
import com.bralalin.mobile.databinding.ProductCalculatorShapeViewBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.BasicStringSpinnerAdapter
import com.bralalin.mobile.view.setTextOrHide
import com.bralalin.mobile.view.visibilityFor
import core.bralalin.productcalculator.ProductCalculatorUtils
import core.bralalin.productcalculator.model.DimensionType
import core.bralalin.productcalculator.model.ProductCalculatorShape
import core.bralalin.productcalculator.model.ShapeCalculator
import unnamed.ProductCalculatorShapeClickListener
import unnamed.ProductCalculatorSupplier

class ProductCalculatorShapeActivity : ModalActivity() {
    val binding: ProductCalculatorShapeViewBinding by lazy(ProductCalculatorSupplier(this, 0))
    val dimensionType: DimensionType by lazy(ProductCalculatorSupplier(this, 1))
    private val shapeCalculators: List<ShapeCalculator> by lazy(ProductCalculatorSupplier(this, 2))

    /**
     * Looked up again on every access instead of being held in a field, so onCreate and the
     * listener each take a local copy.
     */
    val viewModel get() = viewModelProvider.get(ProductCalculatorShapeViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        with(binding.shapes) {
            // Without a parcelled shape in the extras, a fresh shape uses the first calculator, so
            // shapeCalculators must not be empty here.
            val currentShape = BundleCompat.getParcelable(extras, "shape", ProductCalculatorShape::class.java)
                ?: ProductCalculatorShape(shapeCalculators[0])
            val viewModel = viewModel.apply {
                // Must be assigned before any selection event, because the spinner listener reads
                // viewModel.shape, which is lateinit and throws if unset.
                shape = currentShape
            }
            // Preselect the first spinner item whose text contains the shape's display name
            val selectedShapeText = currentShape.displayName
            setSelection((0 until count).find { getItemAtPosition(it).toString().contains(selectedShapeText) } ?: DEFAULT_INDEX)
            val shape = currentShape.apply {
                val isMetric = ProductCalculatorUtils.isMetric()
                val firstMeasure = getFirstMeasure(isMetric)
                // Each measure is a pair: first goes to the value field and second to the extra
                // field.
                viewModel.firstMeasureValue.value = firstMeasure.first
                viewModel.firstMeasureExtra.value = firstMeasure.second

                val secondMeasure = getSecondMeasure(isMetric)
                // A shape without a second or third measure yields null, and those fields get "0"
                // rather than the view model's "0.0" default.
                viewModel.secondMeasureValue.value = secondMeasure?.first ?: "0"
                viewModel.secondMeasureExtra.value = secondMeasure?.second ?: "0"

                val thirdMeasure = getThirdMeasure(isMetric)
                viewModel.thirdMeasureValue.value = thirdMeasure?.first ?: "0"
                viewModel.thirdMeasureExtra.value = thirdMeasure?.second ?: "0"
            }
            // The adapter holds the calculators' shapeName strings, which lets the listener match
            // selectedItem against shapeName with ==.
            adapter = BasicStringSpinnerAdapter(this@ProductCalculatorShapeActivity, shapeCalculators.map { it.shapeName })
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                    val dimensionType = dimensionType
                    // If no calculator has the selected name, the handler returns early and leaves
                    // every label and the shape unchanged.
                    val currentCalculator = shapeCalculators.find { it.shapeName == selectedItem } ?: return
                    binding.imageButton.visibility = if (currentCalculator.helpImage != null) View.VISIBLE else View.INVISIBLE
                    // Only freeform calculators use the screen's dimensionType. All others label
                    // their fields with PERIMETER units.
                    val handledDimensionType = if (currentCalculator.isFreeformEntry) dimensionType else DimensionType.PERIMETER

                    val viewModel = viewModel
                    val currentShape = viewModel.shape

                    // changeShape reports whether the calculator actually changed, and the total
                    // is pushed to the view model only in that case.
                    if (currentShape.changeShape(currentCalculator)) {
                        viewModel.totalMeasurement.value = currentShape.totalMeasurementShorthand
                    }

                    // Rows two and three follow whether the calculator supplies a second or third
                    // measurement title.
                    binding.rowOne.visibility = visibilityFor(currentCalculator.secondMeasurementTitle)
                    binding.rowTwo.visibility = visibilityFor(currentCalculator.thirdMeasurementTitle)

                    binding.lengthLabel.text = currentCalculator.firstMeasurementTitle
                    // In each row, the major field takes the long dimension label and the minor
                    // field takes the short one (isLong = false).
                    binding.lengthLayout.setSuffixText(ProductCalculatorUtils.getDimensionLabel(handledDimensionType))
                    binding.widthLayout.setSuffixText(ProductCalculatorUtils.getDimensionLabel(handledDimensionType, isLong = false))

                    binding.secondMeasurementMajorLabel.setTextOrHide(currentCalculator.secondMeasurementTitle)
                    binding.heightLayout.setSuffixText(ProductCalculatorUtils.getDimensionLabel(handledDimensionType))
                    binding.depthLayout.setSuffixText(ProductCalculatorUtils.getDimensionLabel(handledDimensionType, isLong = false))

                    binding.thirdMeasurementMajorLabel.setTextOrHide(currentCalculator.thirdMeasurementTitle)
                    binding.thicknessLayout.setSuffixText(ProductCalculatorUtils.getDimensionLabel(handledDimensionType))
                    binding.quantityLayout.setSuffixText(ProductCalculatorUtils.getDimensionLabel(handledDimensionType, isLong = false))
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
            // Runs after the adapter and listener are installed, so the index comes from the
            // shape-name list and the listener can configure the row labels for the starting
            // shape.
            setSelection(shapeCalculators.indexOf(shape.shape))
        }
        binding.imageButton.setOnClickListener(ProductCalculatorShapeClickListener(this, 0))
        binding.secondButton.setOnClickListener(ProductCalculatorShapeClickListener(this, 1))
        binding.firstButton.setOnClickListener(ProductCalculatorShapeClickListener(this, 2))
    }

    companion object {
        /**
         * Spinner position used when no item text contains the current shape's display name.
         */
        const val DEFAULT_INDEX = 0
    }
}
