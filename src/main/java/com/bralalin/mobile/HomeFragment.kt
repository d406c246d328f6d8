/*
 * Drives the home screen: a collapsing header holding a search bar, a quick tender card and a
 * my-store card, plus a message menu item with an unread badge. A tap on the quick tender runs the
 * decision chain in quickTenderNavigate, which ends at the payment method list, CVV entry, a
 * biometric prompt handled by QuickTenderBiometricCallback, or credential verification before a
 * payment barcode. HomeViewModel holds the current store and its holiday hours, and both
 * HolidayHoursObserver and onResume post fetched hours into it. toolbarAddOns wires the header
 * views, listeners and observers, and toolbarCleanup removes the offset listener and resets the
 * shifts it applied.
 */
package com.bralalin.mobile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.bralalin.mobile.barcode.BarcodeUtils
import com.bralalin.mobile.barcode.ScannerFactory
import com.bralalin.mobile.barcode.ScannerUtils
import com.bralalin.mobile.contentmanagement.ContentFragment
import com.bralalin.mobile.contentmanagement.homeCategory
import com.bralalin.mobile.databinding.ContentQuickTenderBinding
import com.bralalin.mobile.databinding.HeaderBinding
import com.bralalin.mobile.databinding.HomeSearchHeaderBinding
import com.bralalin.mobile.databinding.SearchHeaderToolbarBinding
import com.bralalin.mobile.fragment.BralalinFragment
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.bralalin.mobile.messagecenter.NewMessageCenterFragment
import com.bralalin.mobile.orderpickup.OrderPickUpBarcodeActivity
import com.bralalin.mobile.orderpickup.OrderPickUpConfirmationActivity
import com.bralalin.mobile.orderpickup.OrderPickUpListActivity
import com.bralalin.mobile.store.features.details.StoreDetailsFragment
import com.bralalin.mobile.storemapping.StoreMapActivity
import com.bralalin.mobile.utils.biometrics.authenticate
import com.bralalin.mobile.utils.listener.AppBarStateChangeListener
import com.bralalin.mobile.view.innerView
import com.bralalin.mobile.wallet.features.tenders.DisplayPaymentBarcodeActivity
import com.bralalin.mobile.wallet.features.tenders.EditPaymentMethodActivity
import com.bralalin.mobile.wallet.features.tenders.PaymentMethodListFragment
import com.bralalin.mobile.wallet.features.tenders.VerifyCredentialsForBarcodeActivity
import com.melverix.MelveRixViewModel
import com.melverix.sendRequestDefault
import core.bralalin.account.AccountManager
import core.bralalin.account.AuthenticationService
import core.bralalin.messsagecenter.MessageCenterDatabase
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.environment
import core.bralalin.orders.OrderPickUpManager
import core.bralalin.orders.OrderPickupService
import core.bralalin.orders.model.PickUpSessionState
import core.bralalin.store.StoreDetailsService
import core.bralalin.store.StoreManager
import core.bralalin.store.model.HolidayHours
import core.bralalin.store.model.StoreDetails
import core.bralalin.storemapping.StoreMapService
import core.bralalin.utils.qubit.QubitScreenConfig
import core.bralalin.utils.updateutils.FeatureFlagName
import core.bralalin.wallet.TendieService
import core.bralalin.wallet.model.CreditCard
import core.utils.appContext
import core.utils.getCurrentDateTime
import core.utils.hasText
import core.utils.isNotNullOrEmpty
import core.utils.resources2
import core.utils.toArrayListOrEmpty
import core.utils.toList
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.time.Clock
import kotlin.time.Instant
import unnamed.showToast

class HomeFragment : ContentFragment(), MenuProvider {

    /**
     * Launcher paired with ModalFragmentActivity for the payment method picker. On RESULT_OK the
     * picked card comes back as the "QUICK_TENDER" extra, and both the result intent and that
     * extra must be present or requireNotNull throws. The card then opens the barcode screen and
     * is saved as the quick tender, with the save's response ignored. Any other result code does
     * nothing.
     */
    private val paymentMethodResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            val checkNotNull = requireNotNull(
                IntentCompat.getParcelableExtra(requireNotNull(it.data), "QUICK_TENDER", CreditCard::class.java)
            )
            navigateToBarcodeActivity(checkNotNull)
            TendieService.SaveQuickTender(checkNotNull)
                .uponResponse { _, _ -> }
        }
    } to ModalFragmentActivity::class.java

    /**
     * Launcher for CVV entry; an OK result reruns quickTenderNavigate, which fetches tenders again
     * and re-checks the card from the start rather than going straight to a barcode.
     */
    private val enterCvvResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            quickTenderNavigate()
        }
    } to EditPaymentMethodActivity::class.java

    /**
     * Opens the payment barcode directly with BIOMETRICS fixed to true; it is called after a card
     * is picked in paymentMethodResult and after a successful biometric prompt in
     * QuickTenderBiometricCallback.
     */
    internal fun navigateToBarcodeActivity(card: CreditCard?) {
        startActivity(
            DisplayPaymentBarcodeActivity::class.java,
            bundleOf(
                "CREDIT_TENDER_BARCODE_INTENT" to card,
                "BIOMETRICS" to true
            ),
            null
        )
    }

    /**
     * Goes through VerifyCredentialsForBarcodeActivity instead of showing the barcode at once,
     * passing biometricsEnabled on as BIOMETRICS under the same card key that
     * navigateToBarcodeActivity uses.
     */
    fun navigateToBarcodeSecurity(card: CreditCard?, biometricsEnabled: Boolean) {
        startActivity(
            VerifyCredentialsForBarcodeActivity::class.java,
            bundleOf(
                "CREDIT_TENDER_BARCODE_INTENT" to card,
                "BIOMETRICS" to biometricsEnabled
            ),
            null
        )
    }

    /**
     * Opens the payment method list with QUICK_TENDER set to true, and the chosen card returns
     * through paymentMethodResult. Every case in quickTenderNavigate where the card can't go on to
     * a barcode lands here.
     */
    private fun navigateToPaymentMethods() {
        launchForResult(paymentMethodResult, PaymentMethodListFragment::class.java) {
            it.putExtra("QUICK_TENDER", true)
        }
    }

    /**
     * Lazy because requireContext needs an attached fragment; the one instance is attached to and
     * detached from the menu_comm item by onCreateMenu and onPause.
     */
    private val badge: BadgeDrawable by lazy { BadgeDrawable.create(requireContext()) }

    override val categoryId: String by lazy { homeCategory.id }

    /**
     * Renders one of three states on the quick tender card: a warning, the card's details, or an
     * add-payment prompt when card is null. It runs again on each quickTenderFlow emission against
     * the same views, so each branch sets image, tint, description and text itself.
     */
    private fun generateQuickTender(binding: ContentQuickTenderBinding, card: CreditCard?) {
        // Visibility follows AccountManager.hasQuickTender rather than whether card is null, so a
        // visible card can still show the add-payment prompt.
        binding.rootLayout.visibility =
            if (AccountManager.hasQuickTender) View.VISIBLE else View.GONE
        val typeImage: ImageView = binding.quickTenderTypeImage
        val topLine: TextView = binding.quickTenderTopLine
        val bottomLine: TextView = binding.quickTenderBottomLine
        // Cleared up front because only the CVV branch sets a background and a start drawable;
        // without this they would stay after the card changes.
        bottomLine.background = null
        bottomLine.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Warning when the card is expired, or when it has an authUserId but either its PIN isn't
        // validated or it isn't authorized for stores. Example: authUserId set, PIN validated and
        // authorizedForStores false gives the warning. A null card is false on both sides and
        // falls through to the add-payment branch. Unlike quickTenderNavigate, a pending card is
        // not a warning here.
        if (card?.isCardExpired == true || (card?.authUserId != null && (!card.authUserPinValidated || !card.authorizedForStores))) {
            typeImage.setImageResource(R.drawable.ic_warning)
            typeImage.imageTintList = appContext.getColorStateList(R.color.orange)
            typeImage.contentDescription = null
            topLine.setTextColor(appContext.getColor(R.color.red_1))
            topLine.setText(R.string.card_expired)
            bottomLine.text = "Please select another card or payment option"
            bottomLine.visibility = View.VISIBLE
        } else {
            topLine.setTextColor(appContext.getColor(R.color.black))
            if (card != null) {
                // With no image resource the id falls back to 0.
                typeImage.setImageResource(card.imageResource?.drawableResId ?: 0)
                typeImage.contentDescription = card.cardTypeEnum?.name
                typeImage.imageTintList = null
                topLine.text =
                    resources2.getString(R.string.last_four, card.lastFour)
                // The business name wins over the CVV prompt, so a card with both shows only the
                // "With" line.
                if (card.authorizingBusinessName != null) {
                    bottomLine.text = ("With " + card.authorizingBusinessName)
                    bottomLine.visibility = View.VISIBLE
                } else if (card.cvvRequired) {
                    bottomLine.text = "Validate your card's CVV"
                    bottomLine.visibility = View.VISIBLE
                    bottomLine.setBackgroundResource(R.drawable.button_ripple_orange)
                    bottomLine.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_warning,
                        0,
                        0,
                        0
                    )
                } else {
                    bottomLine.visibility = View.GONE
                }
            } else {
                typeImage.setImageResource(R.drawable.modal_card_plus)
                typeImage.contentDescription = null
                typeImage.imageTintList = null
                topLine.setText(R.string.add_payment_method)
                bottomLine.setText(R.string.create_quick_tender_card)
                bottomLine.visibility = View.VISIBLE
            }
        }
        binding.rootLayout.setOnClickListener(this::onQuickTenderClick)
    }

    private fun onQuickTenderClick(view: View) {
        quickTenderNavigate()
    }

    /**
     * Decides where a quick tender tap leads. Without a stored quick tender it opens the payment
     * method list at once; otherwise it first refetches tenders and decides inside the callback,
     * reading the quick tender again there instead of reusing this check.
     */
    internal fun quickTenderNavigate() {
        if (AccountManager.quickTender != null) {
            TendieService.GetTenders().sendRequestDefault {
                val card = AccountManager.quickTender

                // A user who isn't guest signed in goes to the payment method list whatever the
                // card is.
                if (AccountManager.isGuestSignedIn) {
                    if (card != null) {
                        // Blocked cards go back to the payment method list: expired, pending, or
                        // an authUserId card missing store authorization or PIN validation.
                        if (card.isCardExpired || card.isCardPending || (card.authUserId != null && (!card.authorizedForStores || !card.authUserPinValidated))) {
                            navigateToPaymentMethods()
                            return@sendRequestDefault Unit
                        }
                        // A CVV requirement is handled before any barcode step: the card goes to
                        // the CVV screen as PASSED_CARD, and enterCvvResult restarts this method
                        // on success.
                        if (card.cvvRequired) {
                            launchForResult(enterCvvResult) {
                                it.putExtra(
                                    "PASSED_CARD",
                                    card
                                )
                            }
                        } else {
                            // Only values equal to true count. Biometrics on with barcode security
                            // expired goes through the biometric prompt; on but not expired goes
                            // to credential verification with biometrics true; off goes there with
                            // false.
                            if (AccountManager.biometricsEnabled == true) {
                                if (AccountManager.isBarcodeSecurityExpired == true) {
                                    // With no activity context by the time the response arrives,
                                    // nothing is shown.
                                    val activityContext = activityContext ?: return@sendRequestDefault Unit
                                    authenticate(
                                        activityContext,
                                        QuickTenderBiometricCallback(this, card)
                                    )
                                } else {
                                    navigateToBarcodeSecurity(card, true)
                                }
                            } else {
                                navigateToBarcodeSecurity(card, false)
                            }
                        }
                    } else {
                        // Reached when the first check saw a quick tender but the read inside the
                        // callback found none.
                        navigateToPaymentMethods()
                        showToast(0, "Card Not Found")
                    }
                } else {
                    navigateToPaymentMethods()
                }
            }
        } else {
            navigateToPaymentMethods()
        }
    }

    /**
     * Both members are Lazy, so nothing is built until first read. storeDetails is seeded once
     * with StoreManager.currentStore, and holidayHours adds storeDetails as its source, so reading
     * holidayHours also creates storeDetails. A MediatorLiveData only listens to its sources while
     * it has an active observer.
     */
    class HomeViewModel : MelveRixViewModel() {
        val storeDetails: Lazy<LiveData<StoreDetails?>> = lazy {
            MutableLiveData(StoreManager.currentStore)
        }
        /**
         * Starts at creation time, so onResume skips its own holiday fetch until two hours after
         * the view model was made; a null here would make the next onResume fetch.
         */
        var lastHolidayFetch: Instant? = Clock.System.now()
        val holidayHours: Lazy<MediatorLiveData<List<HolidayHours>?>> = lazy {
            MediatorLiveData<List<HolidayHours>?>().apply {
                // The observer posts the fetched hours back into this same mediator.
                addSource(storeDetails.value, HolidayHoursObserver(this@HomeViewModel))
            }
        }
    }

    /**
     * Looked up on every access rather than held in a field.
     */
    val viewModel: HomeViewModel
        get() = viewModelProvider[HomeViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (environment != MenardEnvironment.PROD) {
            if (getCurrentDateTime().year < 2025) {
                showToast(1, "System Date & Time setting is off. App may not work correctly")
            }
        }
    }

    /**
     * Inflates the menu, then sets the message badge from the guest account's unread count,
     * passing an empty id when there is no guest account.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.home, menu)
        // Without an app bar it stops after inflating, so no badge is attached and menu_comm keeps
        // its inflated visibility.
        val bottomBarCommon = appBar ?: return
        val toolbar = bottomBarCommon.toolbar
        val guestAccountId = AccountManager.guestAccountId
        val unreadCount = MessageCenterDatabase.getUnreadCount(guestAccountId.orEmpty())
        // Zero detaches the badge and any other count attaches it; max keeps a negative count at
        // 0, so -2 still attaches a badge numbered 0.
        if (unreadCount == 0) {
            BadgeUtils.detachBadgeDrawable(badge, toolbar, R.id.menu_comm)
        } else {
            badge.clearNumber()
            badge.number = max(0, unreadCount)
            BadgeUtils.attachBadgeDrawable(badge, toolbar, R.id.menu_comm)
        }
        menu.findItem(R.id.menu_comm).isVisible = true
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    /**
     * Returns true for the two handled items and false for any other; search launches
     * searchEntryResult with its intent unchanged.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        when {
            menuItem.itemId == R.id.menu_comm -> {
                startPresenter(NewMessageCenterFragment::class.java, null)
                true
            }
            menuItem.itemId == R.id.menu_search -> {
                launchForResult(searchEntryResult) { it }
                true
            }
            else -> false
        }

    override fun onMenuClosed(menu: Menu) {
    }

    /**
     * Detaches the badge before pausing; in this class it is attached again only by onCreateMenu
     * with a nonzero count.
     */
    override fun onPause() {
        appBar?.run {
            BadgeUtils.detachBadgeDrawable(badge, toolbar, R.id.menu_comm)
        }
        super.onPause()
    }

    override fun back() {
    }

    override val qubitConfig: QubitScreenConfig
        get() = QubitScreenConfig.HOME

    override val title: CharSequence
        get() = BralalinFragment.createLogoSpan()

    /**
     * On resume, refetches the current store's holiday hours into the view model unless the last
     * fetch is under two hours old; with no current store nothing is requested.
     */
    override fun onResume() {
        super.onResume()
        val homeViewModel = viewModel
        val lastHolidayFetch = homeViewModel.lastHolidayFetch
        // Skip the refresh while the last holiday hours fetch is still recent
        if (lastHolidayFetch != null && lastHolidayFetch.plus(2, DateTimeUnit.HOUR) >= Clock.System.now()) {
            return
        }
        StoreManager.currentStore?.run {
            // Same request and post as HolidayHoursObserver, but keyed by the store StoreManager
            // holds now rather than by the view model's store.
            StoreDetailsService.GetHolidayHours(storeNumber).toList()
                .uponResponse { hours, _ -> @Suppress("UNCHECKED_CAST") homeViewModel.holidayHours.value.postValue(hours as List<HolidayHours>?) }
        }
    }

    override fun scrollToTop() {
        appBar?.appBar?.setExpanded(true, true)
        binding?.rootLayout?.scrollY = 0
    }

    /**
     * Every three-argument startActivity call in this class lands here. The bundle, if any,
     * becomes the intent's extras, and FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance
     * of the target activity in the task to the front instead of starting a second one.
     */
    override fun startActivity(
        activityClass: Class<out Activity>,
        bundle: Bundle?,
        options: ActivityOptionsCompat?
    ) {
        val intent = Intent(activityContext, activityClass)
        bundle?.let { intent.putExtras(it) }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent, options?.toBundle())
    }

    /**
     * Builds the home header: top is inflated against contentFrame and bottom against bottomFrame
     * without attaching, then both go to addScrollingToolbarViews. The offset listener registered
     * here is removed in toolbarCleanup, and the observers use viewbindingLifecycleOwner so they
     * stop together with the bound views.
     */
    override fun toolbarAddOns(appBar: HeaderBinding) {
        val bottom = SearchHeaderToolbarBinding.inflate(
            layoutInflater,
            appBar.bottomFrame,
            false
        )
        val top = HomeSearchHeaderBinding.inflate(
            getLayoutInflater(),
            appBar.contentFrame,
            false
        )
        appBar.addScrollingToolbarViews(top, bottom, 3)
        appBar.appBar.addOnOffsetChangedListener(offsetChangedListener)
        bottom.titleView.apply {
            setOnClickListener(::onSearchClick)
        }
        // The bottom bar's back button opens the barcode scanner.
        bottom.backButton.setOnClickListener(::onScanClick)
        val quickTender = top.quickTenderInclude
        val myStore = top.mystoreInclude
        // Set now so the card is correct before quickTenderFlow first emits; generateQuickTender
        // applies the same rule on each emission.
        quickTender.rootLayout.visibility =
            if (AccountManager.hasQuickTender) View.VISIBLE else View.GONE
        val liveData: LiveData<CreditCard?> =
            AccountManager.quickTenderFlow.asLiveData()
        liveData.observe(viewbindingLifecycleOwner) {
            generateQuickTender(top.quickTenderInclude, it)
        }
        val storeDetailsButton = myStore.subtitleView
        val orderPickupButton = myStore.actionButton
        storeDetailsButton.setOnClickListener(::onStoreDetailsClick)
        myStore.secondImageButton.setOnClickListener(::onStoreMapClick)
        orderPickupButton.setOnClickListener(::onPickUpOrdersClick)
        // Pickup button: hidden when the feature flag is off; with the flag on and a guest signed
        // in, shown only if also signed in; with the flag on and no guest, its visibility is left
        // as inflated.
        if (FeatureFlagName.enableOnMyWay.isEnabled) {
            if (AccountManager.isGuestSignedIn) {
                orderPickupButton.visibility =
                    if (AccountManager.isSignedIn) View.VISIBLE else View.GONE
                val cachedNow = OrderPickUpManager.cachedNow
                // Only refresh when the last pickup check is stale
                if (cachedNow == null || cachedNow.plus(5, DateTimeUnit.MINUTE) < Clock.System.now()) {
                    // Whatever the response, the button's visibility is recomputed from
                    // isSignedIn; this is the same view as orderPickupButton.
                    AuthenticationService.RefreshOrdersReadyForPickUp().uponResponse { _, _ ->
                        top.mystoreInclude.actionButton.visibility =
                            if (AccountManager.isSignedIn) View.VISIBLE else View.GONE
                    }
                }
            }
        } else {
            orderPickupButton.visibility = View.GONE
        }

        // Store details bind the store name; holiday hours redraw the hours text only once store
        // details are non-null, and null hours are treated as an empty list.
        viewModel.storeDetails.value.observe(viewbindingLifecycleOwner) { bindStoreDetails(top, it) }
        viewModel.holidayHours.value.observe(viewbindingLifecycleOwner) { holidayHours ->
            viewModel.storeDetails.value.value?.let { storeDetails ->
                updateHoursText(top, storeDetails, holidayHours.orEmpty())
            }
        }
    }

    private fun onSearchClick(view: View) {
        launchForResult(searchEntryResult) { it }
    }

    /**
     * The scanner activity class comes from ScannerFactory and is paired with scanResult, so the
     * scan result arrives there; all barcode formats are accepted.
     */
    private fun onScanClick(view: View) {
        ScannerUtils.launchScanner(this, scanResult to ScannerFactory.getScannerActivityClass(), BarcodeUtils.getAllFormats())
    }

    private fun onStoreDetailsClick(view: View) {
        startPresenter(StoreDetailsFragment::class.java, null)
    }

    /**
     * Fetches the SVG store maps first, then opens StoreMapActivity with them under "store_maps".
     */
    private fun onStoreMapClick(view: View) = StoreMapService.GetSVGStoreMaps().toList().sendRequestDefault {
        startActivity(StoreMapActivity::class.java, bundleOf("store_maps" to it.toArrayListOrEmpty()), null)
    }

    /**
     * COMPLETED does nothing, PARKED opens the pickup confirmation and ON_MY_WAY opens the pickup
     * barcode, each with the session attached. With no active sessions the whole response goes to
     * the pickup order list.
     */
    private fun onPickUpOrdersClick(view: View) = OrderPickupService.PickUpOrders().sendRequestDefault { pickUpOrderResponse ->
        if (pickUpOrderResponse.activeSessions.isNotNullOrEmpty()) {
            // Only care about first active session (if one exists)
            val pickUpSession = pickUpOrderResponse.activeSessions.first()
            when (pickUpSession.sessionState) {
                PickUpSessionState.COMPLETED -> return@sendRequestDefault Unit
                PickUpSessionState.PARKED -> startActivity(
                    OrderPickUpConfirmationActivity::class.java,
                    bundleOf("pickUpSession" to pickUpSession),
                    null
                )
                PickUpSessionState.ON_MY_WAY -> startActivity(
                    OrderPickUpBarcodeActivity::class.java,
                    bundleOf("pickUpSession" to pickUpSession),
                    null
                )
            }
        } else {
            startActivity(
                OrderPickUpListActivity::class.java,
                bundleOf("readyToPick" to pickUpOrderResponse),
                null
            )
        }
    }

    /**
     * Stops further offset updates, then resets the inner toolbar and bottom frame to no vertical
     * shift and makes the inner toolbar visible again, undoing what onOffsetUpdated applied.
     */
    override fun toolbarCleanup(appBar: HeaderBinding) {
        super.toolbarCleanup(appBar)
        appBar.appBar.removeOnOffsetChangedListener(offsetChangedListener)
        val toolbar = appBar.toolbar
        toolbar.innerView()?.translationY = 0f
        appBar.bottomFrame.translationY = 0f
        toolbar.innerView()?.isInvisible = false
    }

    /**
     * Scales and slides the header's back button and shifts the inner toolbar as the app bar
     * collapses; i is the app bar's vertical offset, 0 when fully expanded and negative while
     * collapsing. Updates are ignored while the fragment isn't resumed.
     */
    private val offsetChangedListener =
        object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            }

            override fun onOffsetUpdated(appBarLayout: AppBarLayout, i: Int) {
                if (!isResumed) return
                val toolbar = appBarLayout.findViewById<MaterialToolbar>(R.id.appbar_top_bar_toolbar)
                val backButton = appBarLayout.findViewById<View>(R.id.appbar_top_bar_back_button)
                // Collapse progress from 0 to 1: with a 100 px toolbar, i = -50 gives 0.5, and any
                // i at or below -100 gives 1.
                val max = (abs(i.toDouble()) / toolbar.height).toFloat().coerceAtMost(1f)
                // The button shrinks linearly from scale 1 to 0.84, so progress 0.5 gives 0.92.
                val singleButtonScalePosition = 1 - (0.16f * max)
                backButton.scaleX = singleButtonScalePosition
                backButton.scaleY = singleButtonScalePosition
                // Leftward shift for the shrunken button. At scale 0.92, 0.92^1.2 ≈ 0.905,
                // 25/0.905 ≈ 27.63, so delta ≈ -2.63 and translationX ≈ -31.6. The 0.84 floor
                // takes over below a scale of about 0.865 (progress about 0.85), and from there to
                // full collapse translationX stays near -57.1.
                val delta = 25f - (25f / backButton.scaleX.pow(1.2f).coerceAtLeast(0.84f))
                backButton.translationX = 12 * delta
                toolbar.innerView()?.translationY = i.toFloat()
                // Once the offset passes the toolbar height, the inner toolbar is hidden and the
                // button moves down by the overshoot: height 100 and i = -130 give translationY
                // 30.
                if (i * -1 > toolbar.height) {
                    toolbar.innerView()?.isInvisible = true
                    backButton.translationY = (toolbar.height + i) * -1f
                } else {
                    toolbar.innerView()?.isVisible = true
                    backButton.translationY = 0f
                }
            }
        }

    /**
     * getTodayTextShorthand's result is split into the short text shown as the title and the full
     * hours. The info button shows only when the full hours have text and opens a dialog with
     * them; its click listener is set even while it is hidden.
     */
    fun updateHoursText(searchHeaderBinding: HomeSearchHeaderBinding, storeDetails: StoreDetails, holidayHours: List<HolidayHours>) {
        storeDetails.getTodayTextShorthand(holidayHours).let { (shorthand, fullHours) ->
            searchHeaderBinding.mystoreInclude.titleView.text = shorthand
            searchHeaderBinding.mystoreInclude.firstImageButton.visibility = if (fullHours.hasText()) View.VISIBLE else View.GONE
            searchHeaderBinding.mystoreInclude.firstImageButton.setOnClickListener {
                makeDialog(null, fullHours).show(null)
            }
        }
    }

    companion object {
        /**
         * My store's card: the details button is hidden for a null store and for store "3598". A
         * null store leaves the subtitle's previous text in place.
         */
        @JvmStatic
        fun bindStoreDetails(top: HomeSearchHeaderBinding, storeDetails: StoreDetails?) {
            top.mystoreInclude.subtitleView.isVisible = storeDetails != null && storeDetails.storeNumber != "3598"
            if (storeDetails == null) return
            top.mystoreInclude.subtitleView.text = storeDetails.storeName
        }
    }
}
