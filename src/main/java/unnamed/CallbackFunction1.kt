package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.orders.fragment.ShippingDetailsFragment
import com.bralalin.mobile.receipts.ReceiptLookupViewModel
import core.bralalin.orders.model.TransactionResponse

class CallbackFunction1(
    val value: Any?,
    val target: Int,
    val type: Int,
    val extra: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds type 0: value is the view model and extra is the action run after every response.
     */
    constructor(target: Int, viewModel: ReceiptLookupViewModel, getAction: Function0<*>) : this(
        viewModel,
        target,
        0,
        getAction
    )

    /**
     * Builds type 3, which falls through to the else branch.
     */
    constructor(
        recyclerView: RecyclerView,
        shippingDetailsFragment: ShippingDetailsFragment,
        target: Int
    ) : this(
        recyclerView, target, 3, shippingDetailsFragment
    )

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val viewModel = value as ReceiptLookupViewModel
                val getAction = extra as Function0<*>
                val response = p1 as TransactionResponse?
                if (response != null || target == 1) {
                    viewModel.pageable.value = response
                }
                getAction()
            }

            // Dropped the composition's derived-state observations that this recompose scope no
            // longer tracks; RecomposeScopeImpl, CompositionImpl and ScopeMap are internal to
            // Compose runtime.
            1 -> throw ClassCastException("RecomposeScopeImpl is internal to Compose runtime")

            // Placed the scrolled content at its clamped, negated scroll offset; the scroll layout
            // node is internal to Compose foundation.
            2 -> throw ClassCastException("The scroll layout node is internal to Compose foundation")

            else -> return ShippingDetailsFragment.showShippingDetails(
                value as RecyclerView,
                extra as ShippingDetailsFragment,
                target,
                p1 as List<*>
            )
        }
        // Types 0 to 2 return Unit; the else branch returns its call's result.
        return Unit
    }
}
