/*
 * Shows the order confirmation screen and reacts to the order response held by
 * OrderConfirmationViewModel. getBinding binds the view and calls onBindingCreated. That method
 * puts two observers on responseData, wires the buttons and may start an in-app review: one
 * observer reports each new response object to Qubit, and the other renders the confirmation note
 * with the address in bold. Create-account and sign-in share one result launcher, and a RESULT_OK
 * result from either attaches the guest order to the account. The other buttons open order
 * details, policy categories, a tab or an external URL.
 */
package com.bralalin.mobile.checkout

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.SignInActivity
import com.bralalin.mobile.account.features.profile.CreateAccountActivity
import com.bralalin.mobile.databinding.CheckoutConfirmationBinding
import com.bralalin.mobile.findTabPresenterFragment
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.orders.fragment.MyOrderDetailsFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.view.applyText
import com.melverix.sendRequestDefault
import core.bralalin.MR
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.OrderConfirmationService
import core.bralalin.checkout.model.OrderConfirmationResponse
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.environment
import core.bralalin.orders.AccountOrderService
import core.bralalin.orders.model.AccountOrderResponse
import core.bralalin.search.model.Categories
import core.bralalin.store.StoreManager
import core.bralalin.utils.qubit.QubitScreenConfig
import core.bralalin.utils.qubit.model.QBAddress
import core.bralalin.utils.qubit.model.QBBasket
import core.bralalin.utils.qubit.model.QBBasketItem
import core.bralalin.utils.qubit.model.QBStore
import core.bralalin.utils.qubit.model.QBTransaction
import core.bralalin.utils.qubit.model.QBTransactionSummary
import core.bralalin.utils.qubit.qubitLogger
import core.bralalin.utils.updateutils.FeatureFlagName
import core.utils.appContext
import core.utils.http.json
import dev.icerock.moko.resources.format

class OrderConfirmationFragment : BralalinBoundFragment<CheckoutConfirmationBinding>(R.layout.checkout_confirmation) {
  /**
   * Looked up through the provider on every access, so each call site gets the same scoped
   * instance rather than holding a field.
   */
  private val viewModel: OrderConfirmationViewModel
    get() = viewModelProvider[OrderConfirmationViewModel::class.java]
  override val qubitConfig = QubitScreenConfig.CHECKOUT_CONFIRMATION
  override val title: CharSequence get() = getString(R.string.checkout_confirmation_title)

  /**
   * Registered while the fragment is being constructed, because AndroidX only accepts result
   * registrations made before the fragment is started.
   */
  private val accountResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onAccountResult)

  /**
   * Does nothing unless the launched activity returned RESULT_OK and a response is loaded; the
   * request's result handler is empty, so this screen does not change afterwards.
   */
  internal fun onAccountResult(it: ActivityResult) {
    if (it.resultCode == Activity.RESULT_OK) {
      viewModel.responseData.value?.let { response ->
        viewModel.requestWithHandler(OrderConfirmationService.AddGuestOrderToAccount(response)) { }
      }
    }
  }

  private fun onBindingCreated(binding: CheckoutConfirmationBinding) {
    // Each new emission reports to Qubit. LiveData redelivers its current value to a new observer,
    // so a response that was already reported is skipped.
    viewModel.responseData.observe(viewbindingLifecycleOwner) {
      if (it !== lastTrackedResponse) {
        lastTrackedResponse = it
        trackOrderConfirmation(it)
      }
    }
    binding.printButton.setOnClickListener(::onStoreClick)
    binding.whirlpoolLayout.setOnClickListener(::onHomeDeliveryClick)
    binding.shopButton.setOnClickListener(::onOrderDetailsClick)
    binding.homeButton.setOnClickListener(::onReturnPolicyClick)
    binding.trackButton.setOnClickListener(::onOrderTermsClick)
    binding.continueButton.setOnClickListener(::onCreateAccountClick)
    binding.emailButton.setOnClickListener(::onSignInClick)
    binding.viewModel = viewModel
    // Runs on every emission, including the value LiveData redelivers after the view is recreated,
    // so the note is rebuilt each time.
    viewModel.responseData.observe(viewbindingLifecycleOwner) { showConfirmationNote(binding, it) }

    // The review prompt is requested only when the feature flag is on and the app runs against the
    // PROD environment.
    if (FeatureFlagName.enableInAppReviews.isEnabled() && environment == MenardEnvironment.PROD) {
      ReviewManagerFactory.create(requireContext()).let { manager ->
        manager.requestReviewFlow().addOnCompleteListener { onReviewFlowComplete(manager, it) }
      }
    }
  }

  /**
   * Binding and setup happen together here, so observers and click listeners are attached once per
   * created view.
   */
  override fun getBinding(view: View): CheckoutConfirmationBinding {
    return CheckoutConfirmationBinding.bind(view).also(::onBindingCreated)
  }

  companion object {
  // The last response passed to trackOrderConfirmation, kept across view and fragment recreation.
  private var lastTrackedResponse: OrderConfirmationResponse? = null

  // Reports every ordered line and the basket summary to Qubit.
  internal fun trackOrderConfirmation(orderConfirmationResponse: OrderConfirmationResponse?) {
    orderConfirmationResponse ?: return
    val bopisShipping = orderConfirmationResponse.groups.filter { it.pickupAddress != null }
    val onlineShipping = orderConfirmationResponse.groups.filter { it.pickupAddress == null }
    val addresses = orderConfirmationResponse.addresses
    // If the order summary or billing address is missing, the method returns before logging
    // anything, including the item events.
    val basket = orderConfirmationResponse.orderSummary ?: return
    val owner = orderConfirmationResponse.billingAddress?.let(::QBAddress) ?: return
    val oid = orderConfirmationResponse.orderId
    val summary = QBTransaction(oid, owner)

    // The quantities of both group kinds are summed into one basket total: pickup groups with 2
    // and 1 units plus a shipped group with 3 give basketItemQuantity 6. That total is passed to
    // every item event and to the summary.
    val numBopisItems = bopisShipping.flatMap { it.lines }.sumOf { it.quantity }
    val numPickupItems = onlineShipping.flatMap { it.lines }.sumOf { it.quantity }
    val basketItemQuantity = numBopisItems + numPickupItems
    val store = StoreManager.storeDetails?.let(::QBStore)

    bopisShipping.forEach { group ->
      val shipAction = group.selectedShippingMethod?.action
      val storeAddress = group.pickupAddress?.let(::QBAddress)
      // A copy is made for each group so that its item events carry that group's pickup address,
      // while all groups share the same collection store.
      val transaction = summary.copy(deliveryAddress = storeAddress, collectionStore = store)
      group.lines.forEach { item ->
        val qbItem = QBBasketItem(basket, basketItemQuantity, item, shipAction, transaction)
        qubitLogger("bralalin.ecBasketItemTransaction", qbItem.toJson())
      }
    }
    onlineShipping.forEach { group ->
      val shipAction = group.selectedShippingMethod?.action
      // Shipped groups resolve their delivery address from the response's address list rather than
      // from a field on the group.
      val address = group.getSelectedAddress(addresses)?.let(::QBAddress)
      val transaction = summary.copy(deliveryAddress = address, collectionStore = store)
      group.lines.forEach { item ->
        val qbItem = QBBasketItem(basket, basketItemQuantity, item, shipAction, transaction)
        qubitLogger("bralalin.ecBasketItemTransaction", qbItem.toJson())
      }
    }
    val basketSummary = QBTransactionSummary(QBBasket(basket, basketItemQuantity), summary)
    qubitLogger("bralalin.ecBasketTransactionSummary", json.encodeToString(QBTransactionSummary.serializer(), basketSummary))
  }

  /** Shows who the confirmation e-mail goes to, the address in bold. */
  internal fun showConfirmationNote(binding: CheckoutConfirmationBinding, response: OrderConfirmationResponse?) {
    // Without an email the fallback word is used, and it is bolded in the same way.
    val email = response?.email ?: "you"
    val note = SpannableString(MR.strings.your_order_has_been_submitted.format(email).toString(appContext)).apply {
      // Only the first occurrence is bolded. If the formatted text does not contain the value, the
      // note is shown without any bold span.
      val start = indexOf(email)
      if (start == -1) return@apply
      setSpan(StyleSpan(Typeface.BOLD), start, start + email.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    binding.confirmationNote.applyText(note)
  }
  }

  private fun onCreateAccountClick(view: View) {
    val billingAddress = viewModel.responseData.value?.billingAddress
    // The billing address is read when the button is clicked, so the extras reflect whatever
    // response is loaded at that moment.
    launchForResult(accountResult to CreateAccountActivity::class.java) { putAddressExtras(billingAddress, it) }
  }

  /**
   * Prefills the account form from the order and sets lockEmailField to true.
   */
  internal fun putAddressExtras(billingAddress: AccountAddress?, it: Intent): Intent =
      it.putExtra("email", viewModel.responseData.value?.email)
        .putExtra("first_name", billingAddress?.firstName)
        .putExtra("last_name", billingAddress?.lastName)
        .putExtra("lockEmailField", true)

  private fun onSignInClick(view: View) {
    launchForResult(accountResult to SignInActivity::class.java) {
      it.putExtra("email", viewModel.responseData.value?.email).putExtra("lockEmailField", true)
    }
  }

  /**
   * The review flow is launched only if the request succeeded and the fragment is still attached
   * to an activity.
   */
  internal fun onReviewFlowComplete(manager: ReviewManager, task: Task<ReviewInfo>) {
    if (task.isSuccessful) {
      val reviewInfo = task.result
      activity?.let { manager.launchReviewFlow(it, reviewInfo) }
    } else {
      task.exception?.toString()
    }
  }

  /**
   * Nothing happens until a response is loaded. Signed-in orders fetch account order details,
   * while anonymous orders open viewOrderDetailsUrl, or do nothing when it is null.
   */
  private fun onOrderDetailsClick(view: View) {
    val response = viewModel.responseData.value ?: return
    if (!response.anonymous) {
      sendRequestDefault(AccountOrderService.GetAccountOrderDetails(response.orderId), ::onOrderDetailsLoaded)
    } else {
      response.viewOrderDetailsUrl?.let { SearchService.openUrl(this, it) }
    }
  }

  private fun onOrderDetailsLoaded(accountOrderResponse: AccountOrderResponse) {
    // The fetched response becomes the arguments of the details fragment.
    startFragment(MyOrderDetailsFragment.buildArguments(accountOrderResponse), null)
  }

  private fun onReturnPolicyClick(view: View) {
    SearchService.openCategoryOf(Categories.CHECKOUT_RETURN_POLICY, this)
  }

  private fun onOrderTermsClick(view: View) {
    SearchService.openCategoryOf(Categories.ORDER_TERMS, this)
  }

  private fun onStoreClick(view: View) {
    findTabPresenterFragment(R.id.tab_home, this)
  }

  private fun onHomeDeliveryClick(view: View) {
    viewActionIntent("https://homedelivery.whirlpoolcorp.com/home_delivery.html", true)
  }
}
