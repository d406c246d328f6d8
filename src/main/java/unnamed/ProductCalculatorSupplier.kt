/*
 * Produces values for the shape calculator screen by type, each cast unchecked to T. Type 0 gives
 * a view binding, type 1 gives the dimension type from the extras, and any other type gives the
 * calculators for the activity's dimension.
 */
package unnamed

import com.bralalin.mobile.databinding.ProductCalculatorShapeViewBinding
import com.bralalin.mobile.productcalculator.ProductCalculatorShapeActivity

import core.bralalin.productcalculator.model.DimensionType
import core.bralalin.productcalculator.model.ShapeCalculator

class ProductCalculatorSupplier<T>(
    private val activity: ProductCalculatorShapeActivity,
    private val type: Int
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        return when (type) {
            0 -> {
                ProductCalculatorShapeViewBinding.inflate(activity.layoutInflater)
            }
            1 -> {
                // A missing "dimension" extra gives index 0, the first entry; an index outside
                // entries throws.
                DimensionType.entries[activity.extras.getInt("dimension", 0)]
            }
            else -> {
                ShapeCalculator.getShapeCalculatorsForDimension(activity.dimensionType)
            }
        } as T
    }
}
