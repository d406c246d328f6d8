/*
 * Routes a click on a payment card to one action, chosen by type. Types 0 to 3 and the default
 * launch a screen for a result through the adapter's fragment. Each passes a
 * CreditCardIntentLambda variant that carries the card. Type 4 finishes the hosting activity with
 * the card as "QUICK_TENDER". Type 5 shows the card's barcode. Depending on AccountManager state,
 * it first runs biometric authentication or a credentials screen.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import com.bralalin.mobile.utils.biometrics.BiometricCallback
import com.bralalin.mobile.utils.biometrics.authenticate
import com.bralalin.mobile.wallet.features.authpurchaser.AuthorizedCardActivity
import com.bralalin.mobile.wallet.features.tenders.DisplayPaymentBarcodeActivity
import com.bralalin.mobile.wallet.features.tenders.EditPaymentMethodActivity
import com.bralalin.mobile.wallet.features.tenders.PaymentMethodAdapter
import com.bralalin.mobile.wallet.features.tenders.VerifyCredentialsForBarcodeActivity
import com.melverix.finishWithResult
import core.bralalin.account.AccountManager
import core.bralalin.wallet.model.CreditCard

class PaymentMethodClickListener(
    private val adapter: PaymentMethodAdapter,
    private val card: CreditCard,
    private val type: Int,
) : View.OnClickListener {


    override fun onClick(v: View?) {
        // This class is shared by types 1 to 3, and by the default branch when the card is not
        // authorized.
        val editClass = EditPaymentMethodActivity::class.java
        // Any type above 5, or a negative one, falls to the default branch. That branch opens
        // AuthorizedCardActivity for authorized cards and the edit screen otherwise, both with
        // lambda variant 4.
        when (type) {
            // Only this branch uses pinResult alone, with no activity class paired to it.
            0 -> adapter.fragment.launchForResult(
                adapter.fragment.pinResult,
                CreditCardIntentLambda(card, 2)
            )
            1 -> adapter.fragment.launchForResult(
                adapter.fragment.editResult to editClass,
                CreditCardIntentLambda(card, 3)
            )
            2 -> adapter.fragment.launchForResult(
                adapter.fragment.editResult to editClass,
                CreditCardIntentLambda(card, 5)
            )
            3 -> adapter.fragment.launchForResult(
                adapter.fragment.editResult to editClass,
                CreditCardIntentLambda(card, 6)
            )
            4 -> {
                // With no activityContext, the safe call skips it and nothing happens.
                adapter.fragment.activityContext?.finishWithResult(
                    Activity.RESULT_OK, Intent().putExtra(
                        "QUICK_TENDER", card
                    )
                )
            }
            5 -> {
                // display barcode, verifying the user first when signed in
                val fragment = adapter.fragment
                // There are three paths. Signed in with biometrics on means authenticate, then
                // show the barcode. Signed in without biometrics opens the credentials screen. Not
                // signed in shows the barcode at once.
                if (AccountManager.isGuestSignedIn()) {
                    // Only an exact true takes the biometric path. Any other value goes to the
                    // credentials screen.
                    if (AccountManager.biometricsEnabled == true) {
                        val activityContext = fragment.activityContext
                        // If the context is gone, no authentication runs and no screen opens.
                        if (activityContext != null) {
                            authenticate(activityContext, object : BiometricCallback {
                                override fun onResult(errorCode: Int, success: Boolean) {
                                    // A failed result shows nothing and the error code is not
                                    // used. The context is read again when the callback runs.
                                    if (success) fragment.startActivity(
                                        Intent(fragment.activityContext, DisplayPaymentBarcodeActivity::class.java)
                                            .putExtra("CREDIT_TENDER_BARCODE_INTENT", card)
                                    )
                                }
                            })
                        }
                    } else {
                        fragment.startActivity(
                            Intent(fragment.activityContext, VerifyCredentialsForBarcodeActivity::class.java)
                                .putExtra("CREDIT_TENDER_BARCODE_INTENT", card)
                        )
                    }
                } else {
                    fragment.startActivity(
                        Intent(fragment.activityContext, DisplayPaymentBarcodeActivity::class.java)
                            .putExtra("CREDIT_TENDER_BARCODE_INTENT", card)
                    )
                }
            }
            else -> adapter.fragment.launchForResult(
                adapter.fragment.editResult to if (card.authorizedCard) AuthorizedCardActivity::class.java else editClass,
                CreditCardIntentLambda(card, 4)
            )
        }

    }

}
