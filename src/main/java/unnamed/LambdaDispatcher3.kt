/*
 * Acts as one Function1 that runs one of many callbacks, chosen by switching_field, from four
 * captured slots (first to fourth) plus the call argument p0. Each branch casts the slots to the
 * types it needs, so a kind paired with the wrong captures fails with ClassCastException. Checkout
 * branches share a pattern: they change the current checkout form in place, publish it again
 * through mCheckoutForm, then call the captured completion callback. Kinds 8, 11 and 12 always
 * throw. Kind 10 writes into Ref.FloatRef cells owned by the caller, and each call builds on the
 * values from the previous one.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.core.os.bundleOf
import androidx.core.view.HapticFeedbackConstantsCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.customproducts.CustomCutViewModel
import com.bralalin.mobile.databinding.ProductDetailsBinding
import com.bralalin.mobile.databinding.SmallListItemBinding
import com.bralalin.mobile.products.AddToListFragment
import com.bralalin.mobile.products.ProductDetailsFragment
import com.melverix.hideKeyboard
import core.bralalin.checkout.model.GiftCardStatus
import core.bralalin.account.model.AccountAddress
import core.bralalin.cart.CartService
import core.bralalin.cart.model.AddCartItem
import core.bralalin.checkout.PaymentService
import core.bralalin.checkout.model.CheckoutCard
import core.bralalin.checkout.modelv2.CheckoutValidationMessage
import core.bralalin.checkout.modelv2.DeliveryDatesResponse
import core.bralalin.checkout.modelv2.DeliveryDetailsForm
import core.bralalin.checkout.modelv2.DeliveryGroup
import core.bralalin.checkout.modelv2.DeliveryGroupUpdate
import core.bralalin.checkout.modelv2.PaymentDetailsForm
import core.bralalin.checkout.modelv2.PaymentUpdateV2
import core.bralalin.checkout.modelv2.ValidationLevel
import core.bralalin.list.model.Registry
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.custom.CategoryCustomRequirement
import core.bralalin.products.model.custom.ValidatedCustomProduct
import core.utils.isNotEmpty
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// Runs one of several captured callbacks, selected by switching_field.
class LambdaDispatcher3(
    val switching_field: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Function1<Any?, Any?> {
  /**
   * The result is the chosen branch's last expression: Unit in most branches, the Boolean
   * `handled` in kind 13. Any kind not listed hands the captured product, view, fragment and
   * binding, with p0 as a Bundle, to ProductDetailsFragment.applyFragmentResult.
   */
  override fun invoke(p0: Any?): Any? = when (switching_field) {
      0 -> {
          val binding = first as SmallListItemBinding
          val fragmentManager = second as FragmentManager
          val registry = third as Registry
          val fragment = fourth as AddToListFragment
          binding.root.performHapticFeedback(HapticFeedbackConstantsCompat.CONFIRM)
          // The registry goes out as a fragment result under the key "REGISTRY", and the bundle
          // uses the same key. A listener for that key receives it before the sheet is dismissed.
          val result = bundleOf(Pair("REGISTRY", registry))
          fragmentManager.setFragmentResult("REGISTRY", result)
          fragment.dismiss()
      }
      1 -> {
          val viewModel = first as CheckoutViewModel
          val giftCardNumber = second as String
          val receiptToken = third as String
          val handler = fourth as (GiftCardStatus) -> Unit
          val input = p0 as String
          // p0 is the text the user entered. It is sent with the captured card number and receipt
          // token, and SwitchCallbackDispatcher kind 1 routes the response to the handler.
          viewModel.requestWithHandler(
                PaymentService.ApplyGiftCard(giftCardNumber, receiptToken, input),
                SwitchCallbackDispatcher(1, viewModel, handler)
            )
      }
      2 -> {
          val update = p0 as PaymentUpdateV2
          val viewModel = first as CheckoutViewModelV2
          val onComplete = second as () -> Unit
          val address = third as AccountAddress
          val fields = fourth as PaymentDetailsForm?
          viewModel.mCheckoutForm.setValue(viewModel.checkoutForm.value
              ?.apply {
                  // The form is changed in place and then passed to setValue, so observers are
                  // notified. If the form value is null, apply is skipped and null is published.
                  update.applyTo(this, fields)
                  // An existing text-message number is kept; the address phone only fills it when
                  // it is null.
                  guestInfo.textMessagePhoneNumber =
                      guestInfo.textMessagePhoneNumber ?: address.phoneNumber
              })
          onComplete.invoke()
      }
      3 -> {
          val update = p0 as PaymentUpdateV2
          val viewModel = first as CheckoutViewModelV2
          val onComplete = second as () -> Unit
          val card = third as CheckoutCard
          val fields = fourth as PaymentDetailsForm
          viewModel.mCheckoutForm.setValue(viewModel.checkoutForm.value
              ?.apply {
                  // The card id is set on fields before applyTo runs, so the update is applied
                  // with the new card already selected.
                  fields.selectedCardId = card.cardId
                  payment.selectedCreditCard = card
                  update.applyTo(this, fields)
              })
          // The pending card selection is cleared only after the form holds the card.
          viewModel.selectedCard.value = null
          onComplete.invoke()
      }
      4 -> {
          val update = p0 as PaymentUpdateV2
          val viewModel = first as CheckoutViewModelV2
          val onComplete = second as () -> Unit
          val billingAddressId = third as String
          val fields = fourth as PaymentDetailsForm
          viewModel.mCheckoutForm.setValue(viewModel.checkoutForm.value
              ?.apply {
                  update.applyTo(this, fields)
                  // The billing address id is written after applyTo, so applyTo sees the id that
                  // fields held before this call.
                  fields.selectedBillingAddressId = billingAddressId
              })
          onComplete.invoke()
      }
      5 -> {
          val response = p0 as DeliveryDatesResponse
          val group = first as DeliveryGroup
          val viewModel = second as CheckoutViewModelV2
          val form = third as DeliveryDetailsForm
          val onComplete = fourth as () -> Unit
          val dates = response.availableDeliveryDates
          group.availableDeliveryDates = dates
          val errorMessage = response.errorMessage
          val error = errorMessage?.let {
              CheckoutValidationMessage(it, ValidationLevel.BLOCKING, false, false)
          }
          // New blocking messages replace the old ones. For example, [blocking A, non-blocking B]
          // with errorMessage "X" becomes [blocking X, non-blocking B]. With no errorMessage the
          // result is [non-blocking B].
          group.validationMessages = listOfNotNull(error) + group.validationMessages
              .filterNot { it.validationLevel == ValidationLevel.BLOCKING }
          errorMessage?.let { showToast(1, it) }
          // The preferred date is kept only if it is non-empty and among the dates now offered.
          val preferredDate = group.preferredDeliveryDate.takeIf { preferred ->
              !preferred.isNullOrEmpty() && preferred in dates
          }
          if (preferredDate != null) {
              viewModel.setDeliveryServicesAndDates(group, preferredDate, form, onComplete)
          } else {
              // Otherwise the first offered date is used; dates.first() throws if the list is
              // empty. DeliveryDateAction runs in place of onComplete and receives whether a
              // preferred date had been set.
              val fallbackToPreferred = group.preferredDeliveryDate.isNotEmpty()
              viewModel.setDeliveryServicesAndDates(
                  group, dates.first(),
                  form, { DeliveryDateAction(onComplete, fallbackToPreferred).invoke() }
              )
          }
      }
      6 -> {
          val update = p0 as DeliveryGroupUpdate
          val viewModel = first as CheckoutViewModelV2
          val onComplete = second as () -> Unit
          val group = third as DeliveryGroup
          val form = fourth as DeliveryDetailsForm
          viewModel.mCheckoutForm.setValue(viewModel.checkoutForm.value
              ?.apply {
                  // Kinds 6 and 7 run the same steps: the update is applied to the delivery group
                  // with this group's id, then the form is published again.
                  update.applyTo(group.groupId, this, form)
              })
          onComplete.invoke()
      }
      7 -> {
          val update = p0 as DeliveryGroupUpdate
          val viewModel = first as CheckoutViewModelV2
          val onComplete = second as () -> Unit
          val group = third as DeliveryGroup
          val form = fourth as DeliveryDetailsForm
          viewModel.mCheckoutForm.setValue(viewModel.checkoutForm.value
              ?.apply {
                  update.applyTo(group.groupId, this, form)
              })
          onComplete.invoke()
      }
      // Kind 8 started the legacy text field's input session from its internal state (edit
      // processor, callbacks, session slot), which is internal to Compose foundation; only the
      // text field itself builds this callback.
      8 -> throw ClassCastException("LegacyTextFieldState is internal to Compose foundation")
      9 -> {
          val product = p0 as ValidatedCustomProduct
          val viewModel = first as CustomCutViewModel
          val requirement = second as CategoryCustomRequirement
          val itemId = third as String
          val rootView = fourth as View
          val type = viewModel.productDetails.cartLineType
          // The line type comes from the product details on the view model, and the custom
          // properties are built from the captured requirement.
          val customProperties = product.buildCustomProperties(requirement)
          // Each custom cut adds exactly one unit, as CustomCutViewModel.addCustomCut does.
          val additionRequest = AddCartItem(
              itemId = itemId,
              cartLineType = type,
              quantity = 1,
              factoryInstalledOptionsAvailable = false,
              customProperties = customProperties
          )
          // CustomCutAdditionHandler receives the request and the root view, plus the quantity
          // again.
          viewModel.requestWithHandler(
                CartService.AddItemToCart(additionRequest),
                CustomCutAdditionHandler(rootView, viewModel, additionRequest, 1)
            )
      }
      10 -> {
          val lastValue = first as Ref.FloatRef
          val reverseScope = second as ScrollScope
          val velocityLeft = third as Ref.FloatRef
          val scope = p0 as AnimationScope<*, *>
          // Runs once per animation frame. delta is the motion since the previous frame; for
          // example, lastValue 100 and a value of 130 give a delta of 30.
          val delta = (scope.value as Number).toFloat() - lastValue.element
          val consumed = reverseScope.scrollBy(delta)
          lastValue.element = (scope.value as Number).toFloat()
          // The latest velocity is kept for the caller, so it still holds the last frame's speed
          // after the animation stops.
          velocityLeft.element = (scope.velocity as Number).toFloat()
          // If the scroll consumed less than the delta, by more than half a pixel (for example, 12
          // of 30), the content hit an edge, and the animation is cancelled.
          if (abs(delta - consumed) > 0.5f) {
              scope.cancelAnimation()
          }
          Unit
      }
      // Kinds 11 and 12 set the lazy layout's prefetch handle provider and ran one frame of the
      // mouse wheel's scroll animation; both need classes and fields internal to Compose
      // foundation, and only its own layouts and gestures build these callbacks.
      11 -> throw ClassCastException("PrefetchHandleProvider is internal to Compose foundation")
      12 -> throw ClassCastException("MouseWheelScrollingLogic is internal to Compose foundation")
      13 -> {
          val textView = first as MaterialAutoCompleteTextView
          val addresses = second as ArrayList<AccountAddress>
          val inputLayout = third as TextInputLayout
          val onAddressSelected = fourth as (AccountAddress?) -> Unit
          val adapter = textView.adapter
          var handled = false
          // With no adapter, nothing happens and false is returned.
          if (adapter != null) {
              if (adapter.count > 0) {
                  // The selection is taken from the first entry in the captured list, not from the
                  // adapter. requireNotNull throws if fullAddress returns null.
                  val selectedAddress = addresses[0]
                  textView.setText(requireNotNull(selectedAddress.fullAddress(false, true)))
                  inputLayout.error = null
                  onAddressSelected.invoke(selectedAddress)
                  // Dismissing the dropdown is posted, so it runs after the current event
                  // finishes.
                  textView.post { textView.dismissDropDown() }
                  textView.hideKeyboard()
                  handled = true
              } else {
                  // With an empty adapter the callback gets null, and the field shows a prompt to
                  // select an address; the result stays false.
                  inputLayout.error = null
                  onAddressSelected.invoke(null)
                  textView.post { textView.dismissDropDown() }
                  inputLayout.error = "Please select an Address"
              }
          }
          handled
      }
      else -> ProductDetailsFragment.applyFragmentResult(
          first as ProductDetails,
          second as View,
          third as ProductDetailsFragment,
          fourth as ProductDetailsBinding,
          p0 as Bundle
      )
  }
}
