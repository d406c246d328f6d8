/*
 * Routes one Consumer callback to one of fifteen handlers picked by kind, casting source and
 * payload to the types that kind expects and reading response, mostly as an Int. Kinds 0 and 12
 * forward to static handlers on a fragment, kinds 1, 4 and 5 release or close surfaces, and
 * several others act on an adapter or screen only when response is -1, often by sending a request
 * through a view model with a follow-up handler. Any kind outside 0 to 13 falls to the
 * pickup-session branch. A kind paired with a source, payload or response of other types fails at
 * the cast.
 */
package unnamed

import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Build
import android.provider.Settings
import android.view.Surface
import android.view.View
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.processing.util.GLUtils
import androidx.core.os.bundleOf
import androidx.core.util.Consumer
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.account.features.profile.AccountInfoFragment
import com.bralalin.mobile.augmentedreality.DoorImageView
import com.bralalin.mobile.augmentedreality.PlaceDoorActivity
import com.bralalin.mobile.cart.adapter.CartAdapter
import com.bralalin.mobile.checkout.adapter.GiftCardsAdapter
import com.bralalin.mobile.checkout.adapter.ShippingAdapter
import com.bralalin.mobile.checkoutv2.adapter.CheckoutDeliveryInnerGroupsAdapter
import com.bralalin.mobile.checkoutv2.adapter.GiftCardAdapterV2
import com.bralalin.mobile.databinding.StoreLocatorStartBinding
import com.bralalin.mobile.orderpickup.OrderPickUpBarcodeActivity
import com.bralalin.mobile.orderpickup.OrderPickUpConfirmationActivity
import com.bralalin.mobile.store.features.locator.SelectStoreFragment
import com.bralalin.mobile.utils.MyUpdateUtils
import com.bralalin.mobile.wallet.features.authpurchaser.SelectAuthorizedStoreAdapter
import com.russhwolf.settings.SharedPreferencesSettings
import com.melverix.Navigator
import core.bralalin.account.AccountManager
import core.bralalin.account.settings
import core.bralalin.cart.model.ShoppingCartLine
import core.bralalin.checkout.PaymentService
import core.bralalin.checkout.PaymentServiceV2
import core.bralalin.checkout.PickupAndShippingService
import core.bralalin.checkout.model.GiftCard
import core.bralalin.checkout.model.ShippingGroup
import core.bralalin.checkout.modelv2.DeliveryGroup
import core.bralalin.orders.OrderPickupService
import core.bralalin.orders.model.PickUpSession
import core.bralalin.orders.model.PickUpSessionState
import core.bralalin.store.model.StoreDetails
import core.bralalin.utils.DevicePreferences
import core.bralalin.utils.updateutils.UpdateGateUtils
import kotlin.time.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.InstantJvmKt
import kotlinx.datetime.TimeZone

class DispatchConsumer(val kind: Int, val source: Any?, val payload: Any?) : Consumer<Any?> {
    override fun accept(response: Any?) {
        when (kind) {
            // Hands the response, cast to Int, to the fragment's delete handler along with the
            // StringBuilder payload.
            0 -> AccountInfoFragment.onDeleteConfirmed(
                source as AccountInfoFragment, payload as StringBuilder, response as Int
            )

            // Ignores the response and releases the Surface before the SurfaceTexture it was
            // paired with.
            1 -> {
                (source as Surface).release()
                (payload as SurfaceTexture).release()
            }

            2 -> {
                source as CartAdapter
                payload as ShoppingCartLine
                // Only a response of -1 removes the line; any other value leaves the cart
                // unchanged.
                if (-1 == response as Int) source.cartViewModel.removeItem(payload, true)
            }

            3 -> {
                source as CheckoutDeliveryInnerGroupsAdapter
                payload as DeliveryGroup
                // A null index does nothing. Otherwise the date at that index in the group's list
                // is used, so the index must be in range, and once the view model finishes, the
                // adapter action with kind 3 runs.
                val index = response as Int?
                if (index != null) source.viewModel.setDeliveryServicesAndDates(
                    payload, 
                    payload.availableDeliveryDates[index], source.form) { CheckoutDeliveryAdapterAction(source, 3)() }
            }

            // Closes the output first, then removes the payload's entry from h; the three GL calls
            // run only when that entry held a Surface.
            4 -> {
                (source as DefaultSurfaceProcessor).run {
                    (payload as SurfaceOutput).close()
                    (h.remove(payload) as Surface?)?.let { surface ->
                        GLUtils.d(a.a, true)
                        GLUtils.c(a.c)
                        a.i(surface, true)
                    }
                }
            }
            // Same steps as kind 4, run on the dual processor.
            5 -> {
                (source as DualSurfaceProcessor).run {
                    (payload as SurfaceOutput).close()
                    (h.remove(payload) as Surface?)?.let { surface ->
                        GLUtils.d(a.a, true)
                        GLUtils.c(a.c)
                        a.i(surface, true)
                    }
                }
            }

            6 -> {
                source as GiftCardAdapterV2
                payload as GiftCard
                // On -1, removes the gift card by its sequenceId, and LambdaDispatcher with kind
                // 22 on the same view model handles the result.
                if (-1 == response as Int) source.viewModel.requestWithHandler(
                	PaymentServiceV2.RemoveGiftCard(payload.sequenceId), LambdaDispatcher(source.viewModel, 22)
                )
            }

            7 -> {
                source as GiftCardsAdapter
                payload as GiftCard
                // Like kind 6 but through the older PaymentService, with SwitchCallbackDispatcher
                // kind 2, which is also given the card.
                if (-1 == response as Int) source.viewModel.requestWithHandler(
                	PaymentService.RemoveGiftCard(payload.sequenceId),
                    SwitchCallbackDispatcher(2, source.viewModel, payload)
                )
            }

            8 -> {
                source as Navigator
                payload as (Any?) -> Any
                response as Int
                // A response of -1 opens enrollment. API levels above 29 get the biometric enroll
                // screen; older ones get the security settings.
                if (response == -1) with(Build.VERSION.SDK_INT) {
                    source.startActivity(when (this > 29) {
                        true -> Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                        false -> Intent(Settings.ACTION_SECURITY_SETTINGS)
                    }, null)
                } else {
                    // A response of -2 clears the stored biometrics flag first. Every response
                    // other than -1, including -2, is then passed to payload, so -1 never reaches
                    // it.
                    response.takeIf { it == -2 }?.apply {
                        (settings as SharedPreferencesSettings).putBoolean("biometrics_enabled", false)
                    }
                    payload.invoke(response)
                }
            }

            9 -> {
                source as Navigator
                with(payload as UpdateGateUtils.UpdatePromptInfo) {
                    if (-1 == response as Int) {
                        // On -1 only openPlayStore runs, and no cooldown is stored.
                        MyUpdateUtils.openPlayStore(source)
                    } else {
                        val now = Clock.System.now()
                        val timeZone = TimeZone.Companion.a()
                        val dayBasedUnit = DateTimeUnit.c
                        // Any other response stores the string form of this computed instant under
                        // the cooldown key, then signs out only when the prompt info's
                        // shouldSignOut is set.
                        val atStartOfDayIn = InstantJvmKt.a(now, 1, dayBasedUnit, timeZone)
                        DevicePreferences.preferences.putString("InformativeUpdateGateCooldownKey",atStartOfDayIn.toString())
                        if (shouldSignOut) AccountManager.signOut()
                    }
                }
            }

            10 -> {
                source as PlaceDoorActivity
                payload as DoorImageView
                if (-1 == response as Int) {
                    // Removes the view from the container and the list only when it is in the
                    // list; on -1 the selection is cleared and the controls are hidden either way.
                    val index = source.doorViews.indexOf(payload)
                    if (index != -1) source.binding.doorContainer.removeView(source.doorViews.removeAt(index))
                    source.selectedDoorImage = null
                    source.binding.selectionControls.visibility = View.INVISIBLE
                }
            }

            11 -> {
                source as SelectAuthorizedStoreAdapter
                payload as StoreDetails
                if (-1 == response as Int) {
                    // The index is read before removal so that notifyItemRemoved gets the position
                    // the store held.
                    val index = source.stores.indexOf(payload)
                    source.stores -= payload
                    source.notifyItemRemoved(index)
                }
            }

            12 -> SelectStoreFragment.onRefreshResult(
                source as StoreLocatorStartBinding, payload as SelectStoreFragment,
                response as Int
            )

            13 -> {
                source as ShippingAdapter
                payload as ShippingGroup
                val index = response as Int
                source.viewModel.run {
                    // The response is an index into availableDeliveryDates. The update is sent
                    // only when that date differs from the preferred one, so picking the already
                    // preferred date sends nothing.
                    val newDate = payload.availableDeliveryDates[index]
                    if (newDate != payload.preferredDeliveryDate) requestWithHandler(
                        PickupAndShippingService.UpdatePreferredDeliveryDate(payload.shippingGroupId, newDate),
                        ShippingGroupCallback(payload, newDate, this, 1)
                    )
                }
            }

            else -> {
                // Reached by any kind outside 0 to 13.
                source as PickUpSession
                payload as TabbedActivity
                // On -1 the screen opened depends on the session state: ON_MY_WAY opens the
                // barcode screen and PARKED the confirmation screen, each with the session in the
                // bundle, while other states do nothing. Any other response cancels the session by
                // its id, and FunctionDispatcher kind 17 handles the reply.
                if (-1 == response as Int) when (source.sessionState) {
                    PickUpSessionState.ON_MY_WAY -> payload.startActivity(
                        OrderPickUpBarcodeActivity::class.java,
                        bundleOf("pickUpSession" to source), flags = null
                    )

                    PickUpSessionState.PARKED -> payload.startActivity(
                        OrderPickUpConfirmationActivity::class.java,
                        bundleOf("pickUpSession" to source), flags = null
                    )

                    else -> {}
                } else source.run { OrderPickupService.CancelPickUpSession(sessionId) }.uponResponse(
                    FunctionDispatcher(17)
                )
            }

        }
    }
}
