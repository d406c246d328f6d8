/*
 * Handles the clicks on the product calculator's shape screen, with the selector choosing one of
 * three actions. Selector 0 opens a help bottom sheet for the current shape. Selector 1 checks
 * that the shape's measurement is not zero and then returns the shape to the caller as the
 * activity result. Any other selector opens the conversion calculator.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bralalin.mobile.productcalculator.ProductCalculatorBottomSheet
import com.bralalin.mobile.productcalculator.ProductCalculatorConversionCalculatorActivity
import com.bralalin.mobile.productcalculator.ProductCalculatorShapeActivity
import com.melverix.finishWithResult

class ProductCalculatorShapeClickListener(
    activity: ProductCalculatorShapeActivity,
    @JvmField val selector: Int
) : View.OnClickListener {

    @JvmField
    val activity: ProductCalculatorShapeActivity

    init {
        this.activity = activity
    }

    override fun onClick(view: View) {
        when (selector) {
            0 -> {
                val shape = activity.viewModel.shape.shape
                val productCalculatorBottomSheet = ProductCalculatorBottomSheet()
                val bundle = Bundle()
                // The shape's name goes under the key listener, and its help image's drawable id
                // under help_tag.
                bundle.putString(
                    "listener",
                    shape.shapeName
                )
                bundle.putInt(
                    "help_tag",
                    shape.helpImage?.drawableResId ?: 0
                )
                productCalculatorBottomSheet.setArguments(bundle)
                productCalculatorBottomSheet.show(activity.supportFragmentManager, "product_calculator_bottom_sheet")
            }
            1 -> {
                // This is an exact comparison with 0.0, so any non-zero total, even a negative
                // one, passes on to the result.
                if (activity.viewModel.shape.getTotalMeasurement(false) == 0.0) {
                    activity.makeDialog(null, "Cubic surface can not be 0.").show(null)
                } else {
                    // The shape is written into the activity's own launching Intent, which is then
                    // handed back with result code -1.
                    activity.intent.putExtra(
                        "shape",
                        activity.viewModel.shape
                    )
                    activity.finishWithResult(-1, activity.intent)
                }
            }
            else -> {
                activity.startActivity(
                    Intent(
                        activity,
                        ProductCalculatorConversionCalculatorActivity::class.java
                    )
                )
            }
        }
    }
}
