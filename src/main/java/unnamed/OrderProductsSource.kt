/*
 * On each call, passes the view model's mProducts and a new OrderSummaryMapper to
 * Transformations.a, with mapper mode 0 when kind is 0 and 1 for any other kind.
 */
package unnamed

import androidx.lifecycle.Transformations

import com.bralalin.mobile.orders.fragment.OrderSummaryViewModel

import kotlin.jvm.functions.Function0

public class OrderProductsSource(val viewModel: OrderSummaryViewModel, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when(kind) {
            0 -> {
                Transformations.a(
                        viewModel.mProducts, 
                        OrderSummaryMapper(viewModel, 0)
                    )
            }
            else -> {
                Transformations.a(
                        viewModel.mProducts, 
                        OrderSummaryMapper(viewModel, 1)
                    )
            }
        }
    }
}
