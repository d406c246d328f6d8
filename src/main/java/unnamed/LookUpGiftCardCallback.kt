/*
 * Runs a two-step gift card balance lookup. Kind 0 takes a string and sends a balance request with
 * the view model's current barcode and pin, registering a kind 1 instance as its handler. Kind 1
 * publishes the returned balance.
 */
package unnamed

import com.bralalin.mobile.giftcard.LookUpGiftCardViewModel
import core.bralalin.giftcard.GiftCardBalanceService
import core.bralalin.giftcard.model.GiftCardBalanceDTO

class LookUpGiftCardCallback(
    private val viewModel: LookUpGiftCardViewModel,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val reason = p1 as String
                viewModel.requestWithHandler(
                    GiftCardBalanceService.GetGiftCardBalance(viewModel.barcodeNum.value, viewModel.pin.value, reason),
                    LookUpGiftCardCallback(viewModel, 1)
                )
                Unit
            }

            else -> {
                val it = p1 as GiftCardBalanceDTO
                // The pin is cleared only on approval; the results are published either way.
                if (it.approved) viewModel.pin.value = ""
                viewModel.results.value = it
                Unit
            }
        }
}
