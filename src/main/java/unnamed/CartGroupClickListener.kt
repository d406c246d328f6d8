/*
 * Handles the clicks on a cart group row. Type 0 fetches delivery information. When the
 * new-checkout flag is on, it asks the view model for delivery rates. Otherwise it validates the
 * typed zip code, saves it and sends a shipping-rates request. Any other type registers a listener
 * for the "address" fragment result and then opens the manual address entry screen. That screen is
 * prefilled from the view model's account address or from the typed text.
 */
package unnamed

import android.view.View
import com.bralalin.mobile.cart.adapter.CartGroupAdapter
import com.bralalin.mobile.checkoutv2.fragment.AddressManualEntryFragment
import com.bralalin.mobile.databinding.CartGroupBinding
import com.bralalin.mobile.view.inputText
import core.bralalin.account.AccountManager
import core.bralalin.account.model.AccountAddress
import core.bralalin.cart.CartService
import core.bralalin.utils.DevicePreferences
import core.bralalin.utils.updateutils.FeatureFlagName
import core.bralalin.utils.validation.ValidationFields
import core.utils.isNotEmpty

/**
 * The type picks the action: 0 requests rates, and every other value opens address entry.
 */
class CartGroupClickListener(
    private val adapter: CartGroupAdapter,
    private val binding: CartGroupBinding,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = adapter
        when (type) {
            0 -> {
                val viewModel = adapter.viewModel
                if (FeatureFlagName.enableNewCheckout.isEnabled()) {
                    viewModel.loadDeliveryRates(CartAppBarExpander(adapter, 1))
                } else {
                    val zipCode = binding.addressEntry.inputText()
                    val callback = CartAppBarExpander(adapter, 0)
                    // The estimate is cleared before validation, so a rejected zip code also
                    // leaves no stale estimate behind.
                    viewModel.deliveryEstimate.value = null
                    // Only a valid postal code is saved to DevicePreferences, copied into
                    // viewModel.storeId and sent. An invalid one only shows a toast.
                    if (ValidationFields.POSTAL.isValid(zipCode)) {
                        DevicePreferences.saveZipCode(zipCode)
                        viewModel.storeId = zipCode
                        viewModel.sendRequest(
                            CartService.GetShippingRatesForZipCode(zipCode),
                            CategoryResultCallback(22, viewModel, callback)
                        )
                    } else {
                        MathStringUtils.showToast(0, "Delivery Zip Code is not valid")
                    }
                }
            }
            else -> {
                val presenter = adapter.presenter
                // The listener is registered before the fragment starts, so the "address" result
                // it sends back has a receiver. The listener is scoped to the presenter's
                // lifecycle.
                presenter.backStackFragmentManager.setFragmentResultListener(
                    "address",
                    presenter,
                    ShippingAddressResultListener(5, adapter, binding)
                )
                // The prefill is viewModel.accountAddress when it is not null. Otherwise it is a
                // new address built from the typed text, or null when that text is empty. The
                // second argument is true only when AccountManager holds no addresses.
                presenter.startFragment(
                    AddressManualEntryFragment.newInstance(
                        adapter.viewModel.accountAddress ?: AccountAddress(
                            addressLine1 = binding.addressEntry.inputText()
                        ).takeIf { it.addressLine1.isNotEmpty() },
                        AccountManager.addresses.isEmpty()
                    ))
            }
        }
    }
}
