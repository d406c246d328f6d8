/*
 * Recomputes checkout-derived LiveData values when a source changes; branch picks which value and
 * which source. Branch 0 picks a financing option from the session, and branch 1 picks one by id.
 * Branches 2 and 3 resolve the selected tax exemption, and 4 and 5 the applicable exemptions. The
 * remaining branch seeds the selected card. Each paired branch reacts to one source and reads the
 * other source's current value from the view model.
 */
package unnamed

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import core.bralalin.checkout.model.CheckoutCard
import core.bralalin.checkout.model.FinancingOption
import core.bralalin.checkout.modelv2.CheckoutSession
import core.bralalin.checkout.modelv2.CheckoutTaxExemption
import core.utils.isNotNullOrEmpty

// Updates [target] from checkout sources; the update done is selected by [branch].
class CheckoutLiveDataUpdater(
    @JvmField val target: MediatorLiveData<Any?>,
    @JvmField val viewModel: CheckoutViewModelV2,
    @JvmField val branch: Int
) : (Any?) -> Any? {

    /**
     * Same fields with the first two arguments swapped, so callers may pass either order.
     */
    constructor(viewModel: CheckoutViewModelV2, target: MediatorLiveData<Any?>, branch: Int) :
            this(target, viewModel, branch)

    override fun invoke(input: Any?): Any? {
        when (branch) {
            0 -> {
                val session = input as CheckoutSession?
                val options = session?.orderSummary?.financingOptions
                // When there are no financing options, the target is cleared.
                val isNotNullOrEmpty = options.isNotNullOrEmpty()
                val liveData = target
                if (isNotNullOrEmpty) {
                    val selectedCard = viewModel.selectedCard.value as CheckoutCard?
                    val resolvedCard = selectedCard ?: session?.payment?.selectedCreditCard
                    if (resolvedCard != null) {
                        val cardTypeEnum = resolvedCard.cardTypeEnum
                        // For a card type without financing, or no card at all, the target keeps
                        // its old value rather than being cleared.
                        if (cardTypeEnum != null && cardTypeEnum.hasFinancingOptions) {
                            val selected = liveData.value as FinancingOption?
                            val selected2 = if (selected != null && options!!.contains(selected)) selected else null
                            liveData.value = selected2 ?: options!!.first()
                        }
                    }
                } else {
                    liveData.value = null
                }
                return Unit
            }

            1 -> {
                val selectedFinancingOptionId = input as String?
                val liveData = target
                // Nothing is emitted when the current option already has this id, including when
                // both are null.
                if ((liveData.value as FinancingOption?)?.id != selectedFinancingOptionId) {
                    val session = viewModel.checkoutForm.value as CheckoutSession?
                    liveData.value = session?.orderSummary?.financingOptions?.firstOrNull { it.id == selectedFinancingOptionId }
                }
                return Unit
            }

            2 -> {
                val session = input as CheckoutSession?
                val taxExemption = if (session != null) {
                    session.findSelectedTaxExemption(
                        viewModel.deliveryState.value ?: emptyList()
                    )
                } else null
                target.value = taxExemption
                return Unit
            }

            // Counterpart of branch 2, fired when the delivery list changes rather than the
            // session.
            3 -> {
                val exemptions = input as List<CheckoutTaxExemption>?
                val session = viewModel.checkoutForm.value as CheckoutSession?
                target.value = session?.findSelectedTaxExemption(exemptions ?: emptyList())
                return Unit
            }

            4 -> {
                val session = input as CheckoutSession?
                val applicableExemptions = if (session != null) {
                    session.findApplicableTaxExemptions(
                        viewModel.deliveryState.value ?: emptyList()
                    )
                } else null
                target.value = applicableExemptions
                return Unit
            }

            // Counterpart of branch 4, driven by the exemption list.
            5 -> {
                val exemptions = input as List<CheckoutTaxExemption>?
                val session = viewModel.checkoutForm.value as CheckoutSession?
                target.value = session?.findApplicableTaxExemptions(exemptions ?: emptyList())
                return Unit
            }

            else -> {
                val session = input as CheckoutSession?
                val payTotal = session?.orderSummary?.payTotal ?: 0.0
                val mutableCard = target as MutableLiveData<Any?>
                // The 0.001 threshold treats tiny totals as zero, e.g. 0.0005 clears the card.
                if (payTotal > 0.001) {
                    // The saved card is filled in only while the user has not picked one.
                    if (viewModel.selectedCard.value == null) {
                        mutableCard.value = session?.payment?.selectedCreditCard
                    }
                } else {
                    mutableCard.value = null
                }
                return Unit
            }
        }
    }
}
