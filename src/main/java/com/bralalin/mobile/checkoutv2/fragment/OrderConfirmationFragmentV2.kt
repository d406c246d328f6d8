/*
 * Shows the confirmation screen for an OrderConfirmationV2 taken from the fragment arguments,
 * binding its groups, a bolded header message and optional delivery text, and lets a guest shopper
 * turn the order into an account. The password button branches three ways: complete billing that
 * matches shipping secures an account with GetAccountSecure, other complete billing creates one
 * with CreateAccountService, and incomplete billing opens CreateAccountActivity for a result.
 * Every successful branch ends in linkAccount, which hides the summary card and attaches the guest
 * order to the account. The order details button searches by customer name for guest orders, or
 * otherwise loads the account order and opens MyOrderDetailsFragment.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.profile.CreateAccountActivity
import com.bralalin.mobile.checkoutv2.adapter.CheckoutGroupAdapter
import com.bralalin.mobile.contentmanagement.HtmlHandler
import com.bralalin.mobile.databinding.OrderConfirmationBinding
import com.bralalin.mobile.findTabPresenterFragment
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.orders.fragment.MyOrderDetailsFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.applyDefaultLayout
import com.bralalin.mobile.view.textOf
import com.melverix.sendRequestDefault
import com.melverix.sendRequestDeferred
import core.bralalin.MR
import core.bralalin.account.AuthenticationService
import core.bralalin.account.GimliCallback
import core.bralalin.account.model.AccountAddress
import core.bralalin.account.model.GimliBooleanResponseDTO
import core.bralalin.account.model.GuestAccount
import core.bralalin.checkout.PaymentServiceV2
import core.bralalin.checkout.modelv2.OrderConfirmationV2
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.environment
import core.bralalin.orders.AccountOrderService
import core.bralalin.orders.model.AccountOrderResponse
import core.bralalin.utils.resourceOrDefault
import core.bralalin.utils.updateutils.FeatureFlagName
import core.bralalin.utils.validation.ValidationFields
import core.utils.appContext
import core.utils.toSpanned
import core.utils.wrapBold
import dev.icerock.moko.resources.format

class OrderConfirmationFragmentV2 : BralalinBoundFragment<OrderConfirmationBinding>(R.layout.order_confirmation) {
    companion object {
        const val CONFIRMATION_KEY = "confirmation"

        /**
         * Passed as the completion callback of AddGuestOrderToAccount in linkAccount, so that
         * response is discarded.
         */
        internal fun onLinkAccountDone(unit: Unit?) {
            // do nothing
        }
    }

    /**
     * Read lazily on first use, which is getBinding; a missing or wrong-typed argument makes
     * requireNotNull throw at that point.
     */
    private val confirmation: OrderConfirmationV2 by lazy {
        requireNotNull(BundleCompat.getParcelable(extras, CONFIRMATION_KEY, OrderConfirmationV2::class.java))
    }
    /**
     * Registered when the fragment is constructed, as the Activity Result API requires before the
     * fragment starts; the launcher is paired with CreateAccountActivity for launchForResult.
     */
    private val createAccountResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ::onCreateAccountResult
    ) to CreateAccountActivity::class.java

    override val title: CharSequence
        get() = getString(R.string.checkout_order_confirmation_title)

    override fun getBinding(view: View): OrderConfirmationBinding {
        return OrderConfirmationBinding.bind(view).also { binding ->
            binding.orderConfirmation = confirmation
            binding.groups.applyDefaultLayout()
            binding.groups.adapter = CheckoutGroupAdapter(confirmation.allGroups)
            // The confirmation message is bolded and placed into the header template; a null
            // message becomes an empty string. The same value is later sent as the email in
            // account requests.
            binding.headerText.text = MR.strings.checkout_header_message
                .format(confirmation.confirmationMessage.orEmpty().wrapBold()).toString(appContext).toSpanned()
            binding.primaryButton.setOnClickListener(::onNavigateClick)
            // The text is null unless the order has a factory direct group, and links inside it go
            // to onUrlClick rather than the default handler.
            HtmlHandler.setHtmlTextWithHandler(
                binding.scheduleFdth,
                text = MR.strings.rebate_description
                    .format(
                        resourceOrDefault(
                            "https://homedelivery.whirlpoolcorp.com/home_delivery.html",
                            "Nationwide Delivery & Installation"
                        )
                    )
                    .takeIf { confirmation.hasFactoryDirectGroup }
                    ?.toString(appContext),
                urlHandler = ::onUrlClick
            )
            binding.secondaryButton.setOnClickListener { onPasswordSubmitClick(binding, it) }
            // The summary card only becomes clickable when the order summary allows order details;
            // the click then shows the rebate disclaimer dialog.
            if (confirmation.orderSummary.showOrderDetails) {
                binding.summaryCardBinding.root.setOnClickListener(::onRebateDisclaimerClick)
            }
            binding.continueButton.setOnClickListener(::onOrderDetailsClick)
            // Runs on every call to getBinding, so a rebuilt view asks for a review again.
            showInAppReviews()
        }
    }

    private fun showInAppReviews() {
        // A review is only requested when the feature flag is on and the build targets the
        // production environment.
        if (FeatureFlagName.enableInAppReviews.isEnabled() && environment == MenardEnvironment.PROD) {
            val reviewManager = ReviewManagerFactory.create(requireContext())
            val request = reviewManager.requestReviewFlow()
            // The request finishes asynchronously, so the fragment may have left its activity by
            // the time the listener runs.
            request.addOnCompleteListener { task -> onReviewFlowComplete(reviewManager, task) }
        }
    }

    /**
     * On success the review flow launches only if the fragment is still attached to an activity;
     * if activity is null the review is skipped.
     */
    internal fun onReviewFlowComplete(reviewManager: ReviewManager, task: Task<ReviewInfo>) {
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    activity?.let { reviewManager.launchReviewFlow(it, reviewInfo) }
                } else {
                    task.exception?.toString()
                }
    }

    private fun onUrlClick(url: String, view: View) {
        viewActionIntent(url, false)
    }

    private fun onOrderDetailsClick(view: View) {
        // Guest orders have no account history, so they fall back to a search by customer name; a
        // null name does nothing.
        if (confirmation.isGuestOrder) {
            confirmation.customerName?.let {
                SearchService.search(this, it)
            }
        } else {
            // A null order number returns early and sends no request.
            AccountOrderService.GetAccountOrderDetails(confirmation.orderNumber ?: return).sendRequestDefault(::onOrderDetailsLoaded)
        }
    }

    private fun onNavigateClick(view: View) {
        findTabPresenterFragment(R.id.cart)
    }

    internal fun onPasswordSubmitClick(binding: OrderConfirmationBinding, view: View) {
        if (confirmation.isBillingComplete) {
            val passwordField = binding.password
            // Invalid password input stops here and sends no request.
            val valid = passwordField.validateLayout(ValidationFields.PASSWORD)
            if (valid) {
                if (confirmation.billingSameAsShipping) {
                    val secure = AuthenticationService.GetAccountSecure(
                        requireNotNull(confirmation.confirmationMessage),
                        passwordField.textOf()
                    )
                    // onFail puts the this_account_exists message on the password field and
                    // returns true; the other hooks return false.
                    secure.sendRequestDeferred({ this }, object : GimliCallback<GuestAccount> {
                        override fun handleGimliError(error: GimliBooleanResponseDTO): Boolean = false

                        override fun onFail(e: Throwable): Boolean {
                            binding?.password?.error = appContext.getString(R.string.this_account_exists)
                            return true
                        }

                        override fun handleResponse(response: GuestAccount) {
                            onGuestAccountLinked(response)
                        }

                        override fun onCancel(): Boolean = false
                    })
                } else {
                    // Both names must be present on the billing address, or requireNotNull throws
                    // before any request is built.
                    val firstName = requireNotNull(confirmation.billingAddress?.firstName)
                    val lastName = requireNotNull(confirmation.billingAddress?.lastName)
                    val createAccountService = AuthenticationService.CreateAccountService(
                        false,
                        firstName,
                        lastName,
                        requireNotNull(confirmation.confirmationMessage),
                        passwordField.textOf(),
                    )
                    createAccountService.sendRequestDefault(::onGuestAccountCreated)
                }
            }
        } else {
            val address = confirmation.billingAddress
            // Billing is incomplete, so the account is made in CreateAccountActivity with the
            // billing name prefilled; the result returns to onCreateAccountResult.
            launchForResult(createAccountResult) {
                buildCreateAccountIntent(address, it)
            }
        }
    }

    private fun linkAccount() {
        // The card is hidden before the request is sent; if the view is already gone the safe call
        // skips it.
        binding?.summaryCard?.visibility = View.GONE
        PaymentServiceV2.AddGuestOrderToAccount(confirmation).sendRequestDefault(::onLinkAccountDone)
    }

    private fun onRebateDisclaimerClick(view: View) {
        // The dialog has no title; when the managed verbiage has no text, null is passed as the
        // message.
        makeDialog(
            null, ManagedVerbiage.REBATE_DISCLAIMER.text()?.toSpanned()
        ).show(null)
    }

    private fun onGuestAccountLinked(account: GuestAccount) {
        Toast.makeText(
            appContext, appContext.getString(R.string.successfully_linked_guest_account, account.firstName), Toast.LENGTH_LONG
        ).show()
        linkAccount()
    }

    private fun onGuestAccountCreated(account: GuestAccount) {
        Toast.makeText(
            appContext, appContext.getString(R.string.successfully_linked_new_account, account.firstName), Toast.LENGTH_LONG
        ).show()
        linkAccount()
    }

    // Account created in CreateAccountActivity
    internal fun onCreateAccountResult(result: ActivityResult) {
        // A cancelled or failed activity leaves the guest order unlinked.
        if (result.resultCode == Activity.RESULT_OK) {
            linkAccount()
        }
    }

    internal fun buildCreateAccountIntent(address: AccountAddress?, intent: Intent): Intent {
        // The email comes from the confirmation and is locked in the form; the name extras are
        // null when there is no billing address.
        return intent.putExtra("email", confirmation.confirmationMessage)
            .putExtra("first_name", address?.firstName)
            .putExtra("last_name", address?.lastName)
            .putExtra("lockEmailField", true)
    }

    private fun onOrderDetailsLoaded(response: AccountOrderResponse) {
        // Opens the order details screen built from the loaded account order response.
        startFragment(MyOrderDetailsFragment.buildArguments(response), null)
    }
}
