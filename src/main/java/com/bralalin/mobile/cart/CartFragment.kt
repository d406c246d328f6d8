/*
 * Runs the cart tab. It binds CartViewModel to the layout, wires the view listeners and view-model
 * observers when each binding is created, and keeps the group list, item count, checkout button
 * and the two lower lists in step with the observed data. Checkout starts at onCartPrimaryClick
 * and passes through the map-price dialog when the cart has such products. From there
 * proceedToCheckout picks the new checkout, a checkout session or sign-in first. The checkout and
 * rearrange results reload the cart through resetCart, and onResume reloads it as well unless
 * skipNextReload is set.
 */
package com.bralalin.mobile.cart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.asLiveData
import com.bralalin.mobile.R
import com.bralalin.mobile.cart.adapter.CartGroupAdapter
import com.bralalin.mobile.checkout.CheckoutActivity
import com.bralalin.mobile.checkout.LoginForCheckoutActivity
import com.bralalin.mobile.checkoutv2.CheckoutActivityV2
import com.bralalin.mobile.cart.fragment.MapProductPreviewFragment
import com.bralalin.mobile.databinding.CartLayoutBinding
import com.bralalin.mobile.databinding.CartSummaryBinding
import com.bralalin.mobile.databinding.HeaderBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity
import com.bralalin.mobile.view.setUp
import core.bralalin.MR
import core.bralalin.account.AccountManager
import core.bralalin.cart.CartService
import core.bralalin.cart.model.CartItemIdentifier
import core.bralalin.cart.model.ShoppingCart
import core.bralalin.checkout.PickupAndShippingService
import core.bralalin.checkout.model.CheckoutState
import core.bralalin.list.BuyItAgainService
import core.bralalin.utils.updateutils.FeatureFlagName
import core.utils.getAppContext
import core.utils.toList
import dev.icerock.moko.resources.format
import unnamed.CartActionRunnable
import unnamed.CartClickListener
import unnamed.CartClickListener2
import unnamed.CartDataSetter
import unnamed.CartFragmentAction
import unnamed.CartFragmentDispatcher
import unnamed.CartListCallback
import unnamed.CartResultCallback
import unnamed.CartResultListener
import unnamed.DispatchingClickListener
import unnamed.ShippingAddressResultListener

/**
 * The cart tab: the pickup and delivery choice, the cart's groups and lines with its summary and the checkout
 * button, and below them the saved-for-later and buy-it-again lists behind a two-button header. Its listeners are
 * the unnamed Cart* classes, which call the functions of the companion.
 */
class CartFragment : BralalinBoundFragment<CartLayoutBinding>(R.layout.cart_layout) {

    /**
     * Created on first read. The action's result is cast, so it must yield a CartViewModel or that
     * read throws ClassCastException.
     */
    val viewModel: CartViewModel by lazy { CartFragmentAction(this, 3).invoke() as CartViewModel }

    override val title: CharSequence get() = getString(R.string.cart_title)

    /** Checkout's activity, either version; the cart is loaded again when it ends. */
    val checkoutResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CartResultCallback(this, 0))

    /** Sign-in or guest entry before checkout. */
    val signInResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CartResultCallback(this, 1)) to
        LoginForCheckoutActivity::class.java

    /**
     * Like the other launchers, this one is registered as a field initializer, so it exists before
     * the fragment is created, which registerForActivityResult requires. Pairing the launcher with
     * its activity class lets launchForResult take both as one value.
     */
    val rearrangeResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CartResultCallback(this, 2)) to
        RearrangeSavedForLaterActivity::class.java

    /**
     * Only first, the launcher, is handed on to handleSearchEntryResult in onSearchResult.
     */
    val searchEntryResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CartResultCallback(this, 3)) to
        SearchEntryActivity::class.java

    /**
     * Wiring runs inside getBinding, so each new view is wired once, when its binding is made.
     */
    override fun getBinding(view: View): CartLayoutBinding = CartLayoutBinding.bind(view).also { onBindingCreated(it) }

    private fun onBindingCreated(binding: CartLayoutBinding) {
        // Set first, so the layout's expressions have the view model before any posted action or
        // observer fires.
        binding.viewModel = viewModel
        binding.recyclerCreated.setUp()
        binding.recyclerGrouped.setUp()
        binding.savedForLaterRecyclerView.setUp()
        // onRefreshCart stops the spinner this pull starts, once loadCartItems calls back.
        binding.swipeRefresh.setOnRefreshListener(ShippingAddressResultListener(0, binding, this))
        binding.card1.setOnClickListener(CartClickListener(this, 1))
        binding.card2.setOnClickListener(CartClickListener(this, 2))
        binding.checkoutButton.setOnClickListener(CartClickListener2(this, binding, 0))
        binding.saveForLaterButton.setOnClickListener(CartClickListener2(this, binding, 1))
        binding.headerText.setOnClickListener(CartClickListener(this, 0))
        binding.headerTitle.setOnClickListener(CartClickListener(this, 4))
        // Only a button becoming checked runs the action, so moving from one button to the other,
        // which unchecks one and checks the other, runs it once. Posting defers it until the group
        // has finished the change, when checkedButtonId, and so isSavedTabChecked, reports the new
        // button.
        binding.headerComponent.toggleGroup.addOnButtonCheckedListener { _, _, isChecked ->
            if (isChecked) binding.root.post(CartActionRunnable(this, binding))
        }
        // Posted, so it runs on a later turn of the main thread rather than inside getBinding.
        binding.root.post(CartActionRunnable(this, binding, 3))

        // These observers follow viewbindingLifecycleOwner rather than the fragment. A destroyed
        // view's binding is then no longer updated, and a recreated view does not receive doubled
        // callbacks.
        viewModel.cart.observe(viewbindingLifecycleOwner) { CartListCallback(this, binding, 2).invoke(it) }
        viewModel.selectIsPackageDetailsOptedOut.observe(viewbindingLifecycleOwner) { CartListCallback(this, binding, 1).invoke(it) }
        viewModel.cartItems.observe(viewbindingLifecycleOwner) { CartListCallback(this, binding, 0).invoke(it) }
        viewModel.undoItemEvent.observe(viewbindingLifecycleOwner) { CartFragmentDispatcher(this, 2).invoke(it) }
        viewModel.alsoShopped.observe(viewbindingLifecycleOwner) { CartFragmentDispatcher(this, 3).invoke(it) }
        // asLiveData turns the sign-in flow into LiveData, so it is collected only while the same
        // owner is at least started, and it stops with the other observers.
        AccountManager.signInFlow.asLiveData().observe(viewbindingLifecycleOwner) { CartFragmentDispatcher(this, 4).invoke(it) }

        // The map-price dialog answers through dialogFragmentManager under these three keys. A
        // result set while no listener is registered is held by the manager until one is.
        dialogFragmentManager.setFragmentResultListener(MapProductPreviewFragment.START_CHECKOUT, viewbindingLifecycleOwner, CartResultListener(this, 0))
        dialogFragmentManager.setFragmentResultListener(MapProductPreviewFragment.NEW_CART, viewbindingLifecycleOwner, CartResultListener(this, 1))
        dialogFragmentManager.setFragmentResultListener(MapProductPreviewFragment.MAP_UNDO_LINE, viewbindingLifecycleOwner, CartResultListener(this, 2))
    }

    /** The cart's summary behind the toolbar: its totals and the delivery estimate (rating a ZIP code expands it). */
    override fun toolbarAddOns(appBar: HeaderBinding) {
        // Inflated against contentFrame so its layout params resolve, but not attached here;
        // addScrollingToolbarViews adds it.
        val summary = DataBindingUtil.inflate<CartSummaryBinding>(layoutInflater, R.layout.cart_summary, appBar.contentFrame, false)
        summary.setViewModel(viewModel)
        appBar.addScrollingToolbarViews(summary)
    }

    /** Set when the saved-for-later rearrange screen opens; its result resets the cart itself. */
    var skipNextReload = false

    /**
     * skipNextReload lets exactly one resume pass without a reload: when true, the action is
     * skipped and the flag is cleared, so the following resume reloads again. Example: the
     * rearrange screen closes, onRearrangeResult resets the cart, and this resume then skips a
     * second reload.
     */
    override fun onResume() {
        super.onResume()
        if (!skipNextReload) CartFragmentAction(this, 0).invoke()
        skipNextReload = false
    }

    /** Checkout without a map price to see first: the new checkout, or a checkout session for the signed-in. */
    fun proceedToCheckout() {
        // Branches are tried in order. The new-checkout flag wins regardless of sign-in and passes
        // the view model's account address under "ADDRESS". Otherwise a signed-in user starts a
        // session with the account e-mail, and anyone else is sent to sign-in first.
        when {
            FeatureFlagName.enableNewCheckout.isEnabled() -> checkoutResult.launch(
                Intent(requireContext(), CheckoutActivityV2::class.java).putExtras(bundleOf("ADDRESS" to viewModel.accountAddress))
            )
            AccountManager.isGuestSignedIn() -> startCheckoutSession(AccountManager.email)
            else -> launchForResult(signInResult) { }
        }
    }

    fun startCheckoutSession(email: String?) {
        // The e-mail is sent as given, null included, and the answer goes to the dispatcher.
        viewModel.sendRequest(PickupAndShippingService.StartCheckoutSession(email), CartFragmentDispatcher(this, 0))
    }

    /**
     * Any result code, cancel included, reloads the cart.
     */
    fun onCheckoutResult(result: ActivityResult) = viewModel.resetCart()

    /** A guest's e-mail (result 17) or a signed-in account (RESULT_OK) continues to checkout. */
    fun onSignInResult(result: ActivityResult) {
        // Other result codes, such as a cancel, start nothing and leave the cart as it is. A 17
        // result without data passes Bundle.EMPTY rather than null.
        when (result.resultCode) {
            17 -> CartFragmentDispatcher(this, 1).invoke(result.data?.extras ?: Bundle.EMPTY)
            Activity.RESULT_OK -> startCheckoutSession(AccountManager.email)
        }
    }

    /**
     * Reloads regardless of the result code.
     */
    fun onRearrangeResult(result: ActivityResult) = viewModel.resetCart()

    fun onSearchResult(result: ActivityResult) =
        SearchEntryActivity.handleSearchEntryResult(this, result, searchEntryResult.first, false, null)

    /** Whether the lists' header shows the saved-for-later list (else buy it again). */
    val isSavedTabChecked: Boolean
        get() = binding?.headerComponent?.let { it.toggleGroup.checkedButtonId != it.secondButton.id } ?: true

    companion object {
        @JvmStatic
        fun createViewModel(fragment: CartFragment): CartViewModel = fragment.parentViewModel(CartViewModel::class.java)

        @JvmStatic
        fun createSavedForLaterAdapter(fragment: CartFragment) =
            com.bralalin.mobile.cart.adapter.SavedForLaterAdapter(fragment, fragment.viewModel)

        @JvmStatic
        fun createBuyItAgainAdapter(fragment: CartFragment) =
            com.bralalin.mobile.cart.adapter.BuyItAgainAdapter(fragment, fragment.viewModel)

        /** Loads the cart, and the buy-it-again items of a signed-in account. */
        @JvmStatic
        fun onRefreshRequested(fragment: CartFragment) {
            // resetCart runs for everyone, but buy-it-again items are fetched only for a signed-in
            // account, so a signed-out refresh sends no such request.
            fragment.viewModel.resetCart()
            if (AccountManager.isGuestSignedIn()) BuyItAgainService.GetBuyItAgainItems().toList().uponResponse(CartDataSetter(fragment.viewModel, 2))
        }

        @JvmStatic
        fun onRefreshCart(fragment: CartFragment, binding: CartLayoutBinding) =
            fragment.viewModel.loadCartItems { binding.swipeRefresh.isRefreshing = false }

        @JvmStatic
        fun onCartChanged(fragment: CartFragment, binding: CartLayoutBinding, cart: ShoppingCart?) {
            // A null cart is shown as an empty ShoppingCart: no groups, a header count of 0 and
            // checkout disabled.
            val shown = cart ?: ShoppingCart()
            // The adapter is made on the first change and only updated after that, so the list
            // keeps one adapter across cart updates.
            val adapter = binding.recyclerCreated.adapter as CartGroupAdapter?
            (adapter ?: CartGroupAdapter(fragment, fragment.viewModel, ShoppingCart(), emptyMap()).also { binding.recyclerCreated.adapter = it })
                .updateGroups(shown.organizedGroups)
            // The count both picks the plural form and fills the format argument. A cart of 3
            // products picks the form for 3 and prints 3, and checkout is enabled because 3 > 0.
            binding.headerTitle.text = fragment.resources.getQuantityString(R.plurals.cart_item_count, shown.productCount, shown.productCount)
            binding.checkoutButton.isEnabled = shown.productCount > 0
        }

        @JvmStatic
        fun onSavedForLaterChanged(fragment: CartFragment, binding: CartLayoutBinding, lines: List<*>) {
            // The saved tab's label carries the number of saved lines; 2 lines format as 2. The
            // adapter is swapped only while that tab is showing, so otherwise the buy-it-again
            // list stays on screen.
            binding.headerComponent.firstButton.text = fragment.getString(R.string.cart_saved_for_later, lines.size)
            if (fragment.isSavedTabChecked) switchSavedListAdapter(fragment, binding)
        }

        @JvmStatic
        fun onBuyItAgainListChanged(fragment: CartFragment, binding: CartLayoutBinding, items: List<*>) {
            // With no buy-it-again items the second button is gone, leaving only the saved tab to
            // choose.
            binding.headerComponent.secondButton.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
            if (!fragment.isSavedTabChecked) switchSavedListAdapter(fragment, binding)
        }

        @JvmStatic
        fun switchSavedListAdapter(fragment: CartFragment, binding: CartLayoutBinding) {
            // A new adapter is set on each call, for whichever tab isSavedTabChecked reports. The
            // action's result is cast, so it must be a SimpleBoundAdapter.
            binding.savedForLaterRecyclerView.adapter =
                if (fragment.isSavedTabChecked) CartFragmentAction(fragment, 1).invoke() as com.bralalin.mobile.view.SimpleBoundAdapter<*>
                else CartFragmentAction(fragment, 2).invoke() as com.bralalin.mobile.view.SimpleBoundAdapter<*>
            // The save-for-later button shows on the saved tab only.
            binding.saveForLaterButton.visibility = if (fragment.isSavedTabChecked) View.VISIBLE else View.GONE
        }

        /**
         * performClick goes through the button as a tap would, while the two check functions below
         * set the group's selection directly.
         */
        @JvmStatic
        fun toggleSavedTabClick(fragment: CartFragment, binding: CartLayoutBinding) = binding.headerComponent.firstButton.performClick()

        @JvmStatic
        fun toggleBuyItAgainTab(fragment: CartFragment, binding: CartLayoutBinding) = binding.headerComponent.secondButton.performClick()

        @JvmStatic
        fun toggleSavedTabChecked(fragment: CartFragment, binding: CartLayoutBinding) =
            binding.headerComponent.toggleGroup.check(binding.headerComponent.firstButton.id)

        @JvmStatic
        fun selectBuyItAgainTab(fragment: CartFragment, binding: CartLayoutBinding) =
            binding.headerComponent.toggleGroup.check(binding.headerComponent.secondButton.id)

        /** The checkout button: the map prices to see first, when the cart has any, else checkout. */
        @JvmStatic
        fun onCartPrimaryClick(fragment: CartFragment, binding: CartLayoutBinding, view: View) {
            // A cart not loaded yet (null) counts as having no map products, so the tap goes
            // straight to proceedToCheckout.
            if (fragment.viewModel.cart.value?.hasMapProductsToShow == true) {
                with(fragment) { MapProductPreviewFragment().show() }
            } else {
                fragment.proceedToCheckout()
            }
        }

        /** The saved list's button: the saved lines in another order. */
        @JvmStatic
        fun onCartSecondaryClick(fragment: CartFragment, binding: CartLayoutBinding, view: View) =
            fragment.launchForResult(fragment.rearrangeResult) { }

        @JvmStatic
        fun onPrimaryFragmentResult(fragment: CartFragment, requestKey: String, bundle: Bundle) = fragment.proceedToCheckout()

        @JvmStatic
        fun onSecondaryFragmentResult(fragment: CartFragment, requestKey: String, bundle: Bundle) = fragment.viewModel.resetCart()

        @JvmStatic
        fun onTertiaryFragmentResult(fragment: CartFragment, requestKey: String, bundle: Bundle) = fragment.viewModel.resetCart()

        @JvmStatic
        fun launchCheckout(fragment: CartFragment, state: CheckoutState) = fragment.checkoutResult.launch(
            Intent(fragment.requireContext(), CheckoutActivity::class.java).putExtra("state", state)
        )

        @JvmStatic
        fun onGuestCheckoutResult(fragment: CartFragment, extras: Bundle) =
            fragment.startCheckoutSession(extras.getString("guest_checkout_name"))

        /** A removed line: a snack bar whose action puts it back. */
        @JvmStatic
        fun onUndoRequested(fragment: CartFragment, item: CartItemIdentifier) {
            // The removed line's name is formatted into the shared string resource, which is
            // resolved with the app context rather than the fragment's.
            val message = MR.strings.cart_item_removed.format(item.name).toString(getAppContext())
            // When showSnackbar returns null, nothing is shown and no undo is offered.
            fragment.showSnackbar(message, true)?.apply {
                setAction(R.string.cart_action_undo_remove, DispatchingClickListener(13, fragment, item))
                show()
            }
        }

        @JvmStatic
        fun reAddRemovedLine(fragment: CartFragment, item: CartItemIdentifier, view: View) =
            fragment.viewModel.sendRequest(CartService.ReAddItemToCart(item.undoLine)) { fragment.viewModel.updateCart(it) }

        @JvmStatic
        fun onRecommendationsChanged(fragment: CartFragment, products: List<*>) {
            // Hidden for an empty list; with no binding the call does nothing.
            fragment.binding?.secondaryComponent?.visibility = if (products.isEmpty()) View.GONE else View.VISIBLE
        }

        /** Signing in or out changes the cart and whether buy it again has items. */
        @JvmStatic
        fun onSignInAccountResult(fragment: CartFragment, signedIn: Boolean) {
            // The header title is clickable only while signed out, where it leads to sign-in. The
            // refresh then reloads the cart for the new account state.
            fragment.binding?.headerTitle?.isClickable = !signedIn
            onRefreshRequested(fragment)
        }

        /** The header's share link: the cart's link, shared by the app the user picks. */
        @JvmStatic
        fun shareCart(fragment: CartFragment, view: View) =
            fragment.viewModel.sendRequest(CartService.ShareCart(), CartFragmentDispatcher(fragment, 5))

        @JvmStatic
        fun pickUpAllAtStore(fragment: CartFragment, view: View) {
            // With no cart loaded nothing is sent. Otherwise the whole cart goes out with the flag
            // false, the pickup case, and ConvertAllToPickupCallback handles the answer.
            val cart = fragment.viewModel.cart.value ?: return
            fragment.viewModel.sendRequest(CartService.UpdateAllShipping(cart, false), ConvertAllToPickupCallback(fragment.viewModel))
        }

        @JvmStatic
        fun deliverAll(fragment: CartFragment, view: View) {
            // Mirrors pickUpAllAtStore with the flag true, and ConvertAllToDeliveryCallback
            // handles the answer.
            val cart = fragment.viewModel.cart.value ?: return
            fragment.viewModel.sendRequest(CartService.UpdateAllShipping(cart, true), ConvertAllToDeliveryCallback(fragment.viewModel))
        }

        /** The header's title while signed out: sign in, then checkout. */
        @JvmStatic
        fun signInFromHeader(fragment: CartFragment, view: View) = fragment.launchForResult(fragment.signInResult) { }
    }
}
