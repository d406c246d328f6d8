/*
 * Runs one of many fixed actions on a receiver object when invoked, chosen by kind, and returns
 * that action's result as Any. Each branch casts receiver to the one type its action needs, so a
 * receiver of another type throws ClassCastException. Branches whose action gives nothing back
 * return Unit. The actions include starting TMX device profiling, building a mediator LiveData,
 * reading required bundle extras, inflating view bindings, and getting Glide or Firebase Analytics
 * handles. Kinds 3, 19, 20 and any unlisted kind always throw.
 */
package unnamed

import android.app.DatePickerDialog
import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.MediatorLiveData
import com.bumptech.glide.Glide
import com.google.android.material.badge.BadgeDrawable
import com.google.firebase.analytics.FirebaseAnalytics
import com.lexisnexisrisk.threatmetrix.rl.TMXConfig
import com.lexisnexisrisk.threatmetrix.rl.TMXEndNotifier
import com.lexisnexisrisk.threatmetrix.rl.TMXProfiling
import com.bralalin.mobile.account.features.address.AddressPickerActivity
import com.lexisnexisrisk.threatmetrix.rl.TMXProfilingHandle
import com.bralalin.mobile.HolidayHoursObserver
import com.bralalin.mobile.HomeFragment
import com.bralalin.mobile.BralalinApplication
import com.bralalin.mobile.account.features.profile.DeliveryPreferencesActivity
import com.bralalin.mobile.account.features.profile.EditPasswordActivity
import com.bralalin.mobile.augmentedreality.DoorPhotoActivity
import com.bralalin.mobile.augmentedreality.mydesigns.DesignItWebFragment
import com.bralalin.mobile.barcode.MLScanActivity
import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.checkout.fragment.ModifyCheckoutAddressFragment
import com.bralalin.mobile.checkoutv2.adapter.DeliveryProductsAdapter
import com.bralalin.mobile.checkoutv2.fragment.DeliveryDetailsFragment
import com.bralalin.mobile.checkoutv2.fragment.EnterVerificationFragment
import com.bralalin.mobile.databinding.ActivityDeliveryPreferencesBinding
import com.bralalin.mobile.databinding.ArTakePhotoLayoutBinding
import com.bralalin.mobile.databinding.ChangePasswordBinding
import com.bralalin.mobile.databinding.HiddenAppSettingsBinding
import com.bralalin.mobile.databinding.ScannerScreenMlBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.giftregistry.features.GiftRegistryLandingFragment
import com.bralalin.mobile.giftregistry.features.items.GiftRegistryItemsFragment
import com.bralalin.mobile.giftregistry.features.myregistries.MyRegistryListFragment
import com.bralalin.mobile.orders.fragment.LoadingScrollListener
import com.bralalin.mobile.orders.fragment.MyOrderDetailsFragment
import com.bralalin.mobile.products.FactoryInstalledOptionAdapter
import com.bralalin.mobile.utils.http.DebugMenuActivity
import com.bralalin.mobile.view.viewpagerindicator.ImagePageIndicator
import com.bralalin.mobile.wallet.features.authpurchaser.EditAuthorizedPurchaserActivity
import com.bralalin.mobile.wallet.features.tenders.EditPaymentMethodActivity
import com.melverix.service.RestService
import core.bralalin.checkout.model.PaymentForm
import core.bralalin.checkout.modelv2.DeliveryDetailsForm
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.currentEnvironment
import core.bralalin.wallet.model.AuthorizedUser
import core.bralalin.wallet.model.CreditCard
import core.utils.appContext
import java.util.UUID

/**
 * receiver is held as Any and cast only when invoke runs, so a wrong receiver type fails on
 * invocation, not on construction. Invoking the same instance again repeats the action.
 */
class SwitchedSupplier(
    val receiver: Any,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // The cast checks only that receiver is a one-argument function; its parameter
                // type is not checked here.
                @Suppress("UNCHECKED_CAST")
                return (receiver as (Any?) -> Any?).run {
                    val config =
                        TMXConfig()
                            .setOrgId(
                                when (currentEnvironment()) {
                                    MenardEnvironment.PRODUCTION -> "TMX_ORG_ID_PRODUCTION"
                                    else -> "TMX_ORG_ID_DEFAULT"
                                },
                            ).setFPServer("fp.example")
                            .setContext(appContext)
                    // A fresh random UUID is made on each invoke, so each profiling run gets its
                    // own session id.
                    val sessionId = UUID.randomUUID().toString()
                    val profiling = TMXProfiling.getInstance()
                    // init is given this config before profile is called.
                    profiling.init(config)
                    // The session id is appended to the fixed prefix. Completion is reported later
                    // to the handler (the session id, or null), not returned here.
                    profiling.profile("SHOP_ATP_1754335237$sessionId", object : TMXEndNotifier {
                        override fun complete(result: TMXProfilingHandle.Result?) {
                            // An empty session id reaches the callback as null, the same as a
                            // missing result.
                            this@run(result?.sessionID?.takeIf { it.isNotEmpty() })
                        }
                    })
                    // The run block ends in Unit, so kind 0 returns Unit and not the profile
                    // call's result.
                    Unit
                }
            }

            6 -> {
                (receiver as DeliveryProductsAdapter).run {
                    // A null callback is skipped without error.
                    callback?.invoke()
                }
                return Unit
            }

            17 -> {
                return (receiver as HomeFragment.HomeViewModel).run {
                    // Starts with an empty list, so observers get a value before storeDetails
                    // emits. Each later storeDetails value goes to the holiday hours observer
                    // while the mediator is observed.
                    MediatorLiveData(emptyList<Any>()).also {
                        it.addSource(storeDetails.value, HolidayHoursObserver(this))
                    }
                }
            }

            9 -> {
                return (receiver as EditAuthorizedPurchaserActivity).run {
                    // requireNotNull throws IllegalArgumentException when extras has no
                    // PASSED_USER parcelable of type AuthorizedUser, so the activity must be
                    // started with that extra.
                    requireNotNull(BundleCompat.getParcelable(extras, "PASSED_USER", AuthorizedUser::class.java))
                }
            }

            11 -> {
                return (receiver as EditPaymentMethodActivity).run {
                    // Same rule as kind 9, for a CreditCard stored under PASSED_CARD.
                    requireNotNull(BundleCompat.getParcelable(extras, "PASSED_CARD", CreditCard::class.java))
                }
            }

            19 -> {
                // Kinds 19, 20, 3 and the else branch read Compose's input method manager and
                // request, its text context menu session and kotlinx-datetime's parser operation,
                // which are internal to those libraries: only the libraries create them, and no
                // public member reads them.
                throw ClassCastException("InputMethodManagerImpl is internal to Compose foundation")
            }

            20 -> {
                throw ClassCastException("LegacyTextInputMethodRequest is internal to Compose foundation")
            }

            28 -> {
                (receiver as RestService<*>).run {
                    // Calls cancel on the REST service and returns Unit whatever cancel returns.
                    cancel()
                }
                return Unit
            }

            23 -> {
                return (receiver as BralalinApplication).run {
                    // The application itself is the Context passed to
                    // FirebaseAnalytics.getInstance.
                    FirebaseAnalytics.getInstance(this)
                }
            }

            7 -> {
                return (receiver as DesignItWebFragment).run {
                    initDesignItWeb()
                }
            }

            1 -> {
                return (receiver as DatePickerDialog).run {
                    // show returns Unit, and that Unit becomes the supplier's result.
                    show()
                }
            }

            3 -> {
                throw ClassCastException("TextContextMenuSession is not in the served Compose foundation")
            }

            21 -> {
                return (receiver as LoadingScrollListener).run {
                    // Clears the listener's loading flag; an assignment as the block's last
                    // statement makes the result Unit.
                    isLoading = false
                }
            }

            8 -> {
                return (receiver as DoorPhotoActivity).run {
                    // Kinds 8, 2, 22, 5 and 10 each inflate a new view binding from the receiving
                    // activity's layout inflater. Each returns that binding without attaching it
                    // to a parent.
                    ArTakePhotoLayoutBinding.inflate(this.layoutInflater)
                }
            }

            16 -> {
                return (receiver as HomeFragment).run {
                    // requireContext throws IllegalStateException if the fragment is not attached,
                    // so this kind must run while it is attached.
                    BadgeDrawable.create(requireContext())
                }
            }

            26 -> {
                return (receiver as View).run {
                    MyOrderDetailsFragment.hide(this)
                }
            }

            15 -> {
                return (receiver as GiftRegistryLandingFragment).run {
                    startPresenter(AddressPickerActivity::class.java, null)
                }
            }

            4 -> {
                return (receiver as DeliveryDetailsFragment).run {
                    // Kinds 4 and 12 follow the same rule as kind 9: a missing DeliveryDetailsForm
                    // parcelable throws IllegalArgumentException here.
                    requireNotNull(BundleCompat.getParcelable(extras, DeliveryDetailsFragment.DELIVERY_KEY, DeliveryDetailsForm::class.java))
                }
            }

            12 -> {
                return (receiver as EnterVerificationFragment).run {
                    // Unlike the other extras, the Verification is read as a Serializable. It
                    // still throws IllegalArgumentException when absent.
                    requireNotNull(BundleCompat.getSerializable(extras, EnterVerificationFragment.VERIFICATION_TAG, PaymentForm.Verification::class.java))
                }
            }

            2 -> {
                return (receiver as DebugMenuActivity).run {
                    HiddenAppSettingsBinding.inflate(this.layoutInflater)
                }
            }

            22 -> {
                return (receiver as MLScanActivity).run {
                    ScannerScreenMlBinding.inflate(this.layoutInflater)
                }
            }

            5 -> {
                return (receiver as DeliveryPreferencesActivity).run {
                    ActivityDeliveryPreferencesBinding.inflate(this.layoutInflater)
                }
            }

            10 -> {
                return (receiver as EditPasswordActivity).run {
                    ChangePasswordBinding.inflate(this.layoutInflater)
                }
            }

            14 -> {
                return (receiver as GiftRegistryItemsFragment).run {
                    deleteRegistry()
                }
            }

            25 -> {
                return (receiver as ModifyCheckoutAddressFragment).run {
                    parentViewModel(CheckoutViewModel::class.java)
                }
            }

            24 -> {
                return (receiver as ModalActivity).run {
                    // Returns the header from the activity's parentBinding; this kind only reads a
                    // property and performs no action.
                    parentBinding.header
                }
            }

            27 -> {
                return (receiver as MyRegistryListFragment).run {
                    MyRegistryListFragment.openAddressPicker(this)
                }
            }

            13 -> {
                return (receiver as FactoryInstalledOptionAdapter).run {
                    // Kind 13 builds a Glide request manager from the adapter's context on each
                    // call, while kind 18 returns the glide value the indicator already holds.
                    Glide.with(context)
                }
            }

            18 -> {
                return (receiver as ImagePageIndicator).run {
                    glide
                }
            }

            else -> {
                // Any unlisted kind, negative ones included, lands here.
                throw ClassCastException("NumberSpanParserOperation is internal to kotlinx-datetime")
            }
        }
    }
}
