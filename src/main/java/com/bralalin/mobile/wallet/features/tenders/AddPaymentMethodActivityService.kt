package com.bralalin.mobile.wallet.features.tenders

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.bralalin.mobile.R
import com.bralalin.mobile.account.service.GimliCallbackJvm
import com.melverix.finishWithResult
import core.bralalin.account.model.GimliBooleanResponseDTO
import core.bralalin.wallet.model.AddCreditCardResponse
import core.bralalin.wallet.model.CreditCard

/**
 * Answer of an added card: the screen closes with RESULT_OK and the new card under "PASSED_CARD";
 * a refusal is shown on the screen, which stays open.
 */
class AddPaymentMethodActivityService(
    private val activity: AddPaymentMethodActivity,
    private val card: CreditCard,
) : GimliCallbackJvm<AddCreditCardResponse> {
    override fun onCancel() = false

    override fun handleResponse(response: AddCreditCardResponse) {
        Toast.makeText(activity, R.string.card_added_successfully, Toast.LENGTH_LONG).show()
        activity.finishWithResult(
            Activity.RESULT_OK,
            Intent().putExtra("PASSED_CARD", card.copy(creditTenderId = response.creditCardId, cvv = null, reviewStatus = response.reviewStatus))
        )
    }

    override fun handleGimliError(error: GimliBooleanResponseDTO): Boolean {
        activity.makeDialog(activity.getString(R.string.add_credit_card), error.gimliFaultDTO?.errorDescription).show(null)
        return true
    }
}
