/*
 * Shows one saved list, or the wish list, as a two-tab pager and lets the user add, scan, sort,
 * email and edit items or send them all to the cart. The list passed in the extras seeds a
 * request-backed live value in the view model. Pull-to-refresh, store changes and returning to the
 * screen call load() on that value. Results from the edit, scan and starter-list screens write
 * back through the view model. The skipNextReload flag is set before launching a screen whose
 * result already updates the list, and onReturn clears it, so a reload does not run over that
 * result.
 */
package com.bralalin.mobile.mylists.features.manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputLayout
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.SignInActivity
import com.bralalin.mobile.barcode.BarcodeUtils
import com.bralalin.mobile.barcode.ScannerFactory
import com.bralalin.mobile.barcode.ScannerUtils
import com.bralalin.mobile.cart.service.AddToCartCallback
import com.bralalin.mobile.databinding.HeaderBinding
import com.bralalin.mobile.databinding.MyListHeaderSectionBinding
import com.bralalin.mobile.databinding.ProjectListScreenBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.bralalin.mobile.mylists.features.EmailYourListActivity
import com.bralalin.mobile.mylists.features.starterlists.SelectStarterListFragment
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.storemapping.StoreMapActivity
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.melverix.hideKeyboard
import com.bralalin.mobile.view.text
import com.bralalin.mobile.view.textLength
import com.melverix.RequestHandler
import com.melverix.TextEntryDialogBuilder
import com.melverix.hideKeyboard
import com.melverix.livedata.RequestedLiveData
import com.melverix.sendRequest
import com.melverix.sendRequestDeferred
import core.bralalin.account.AccountManager
import core.bralalin.cart.CartService
import core.bralalin.list.MyListManager
import core.bralalin.list.MyListService
import core.bralalin.list.model.MyList
import core.bralalin.list.model.MyListItem
import core.bralalin.list.model.MyListSortType
import core.bralalin.list.model.ProductList
import core.bralalin.list.model.StarterList
import core.bralalin.products.ProductType
import core.bralalin.store.StoreManager
import core.bralalin.utils.DevicePreferences
import core.bralalin.utils.validation.ValidationFields
import core.bralalin.wallet.AuthPurchaserService
import core.bralalin.wallet.model.AuthorizationInfoDTO
import core.utils.http.Callback
import core.utils.http.CommExcepType
import core.utils.http.toCommExcepType
import core.utils.isNotEmpty
import core.utils.isNotNullOrEmpty
import core.utils.livedata.observeFlow

/**
 * Acts as its own menu provider: the menu items it caches here are later shown or hidden as the
 * list's item summary changes.
 */
class MyListFragment : BralalinBoundFragment<ProjectListScreenBinding>(R.layout.project_list_screen), MenuProvider {
    override val requestingLiveDataHandler: RequestHandler get() = viewModel
    /**
     * Holds the sort item that is currently checked so the next choice can uncheck it. It starts
     * as date-new-to-old when the menu is built.
     */
    private var oldSelectedSort: MenuItem? = null
    /**
     * Cached together with addAllToCart for updateMenuVisibility. Both stay null until
     * onCreateMenu runs, so visibility updates made before then do nothing.
     */
    private var email: MenuItem? = null
    private var addAllToCart: MenuItem? = null

    inner class MyListItemsPagerAdapter : RecyclerView.Adapter<MyListItemsViewHolder>() {
        /**
         * One pool shared by the inner lists of both pages, so item views can be reused across
         * tabs. It is cleared when the pager lets go of this adapter.
         */
        private val recycledViewPool by lazy { RecyclerView.RecycledViewPool() }

        /**
         * Fixed at two pages, which match the "All" and "Preferred Store" tab titles set in
         * onBindingCreated.
         */
        override fun getItemCount() = 2
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyListItemsViewHolder =
            MyListItemsViewHolder(this@MyListFragment, parent, recycledViewPool)

        // Page 0 shows all items, page 1 only the items at the preferred store
        override fun onBindViewHolder(holder: MyListItemsViewHolder, position: Int) {
            holder.bind(if (position == 1) "store" else "all")
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            recycledViewPool.clear()
        }

        override fun onViewRecycled(holder: MyListItemsViewHolder) {
            super.onViewRecycled(holder)
            // Removing the inner adapter on recycle means a recycled page keeps no reference to
            // its old adapter until it is bound again.
            holder.recyclerView.adapter = null
        }
    }

    /**
     * Read from the provider on every access, which returns the same instance for this fragment's
     * scope instead of creating a new one.
     */
    val viewModel: MyListViewModel
        get() = viewModelProvider[MyListViewModel::class.java]

    override val title: CharSequence get() = if (viewModel.isWishlist) "Wish List" else "My List"
    /**
     * Null for the wish list and also before any list value exists.
     */
    override val subtitle: CharSequence? get() = if (viewModel.isWishlist) null else viewModel.mMyList.value?.name

    override fun endProgress() {
        super.endProgress()
        // Stops the pull-to-refresh spinner when any request ends, whatever started the load. The
        // binding may be gone by then, hence the null-safe call.
        binding?.refreshLayout?.isRefreshing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing list or a wish list asks for details with a null id; any other list asks by
        // its id, for example GetMyListDetails(42, true) for list 42. Setting the passed list as
        // the first value lets the screen show it before the response arrives.
        val list = BundleCompat.getParcelable(extras, "MY_LIST", MyList::class.java)
        viewModel.mMyList = when {
            list == null || list.wishlist -> RequestedLiveData(MyListService.GetMyListDetails(null, true), viewModel, list)
            else -> RequestedLiveData(MyListService.GetMyListDetails(list.id, true), viewModel, list)
        }.apply { setValue(list) }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.my_list, menu)
        val isWishlist = viewModel.isWishlist
        // Defaults to editable when no list is loaded yet. Edit is then hidden only for the wish
        // list or for a list the user does not own.
        val canEdit = viewModel.mMyList.value?.owner ?: true
        // This sets only the initial visibility; later summary changes go through
        // updateMenuVisibility.
        email = menu.findItem(R.id.my_list_menu_email_list)?.apply { isVisible = viewModel.itemSummaryLazy.value.isNotNullOrEmpty() }
        addAllToCart = menu.findItem(R.id.my_list_menu_add_all_to_cart)
        menu.findItem(R.id.my_list_menu_delete_items).isVisible = !isWishlist
        menu.findItem(R.id.my_list_menu_edit_list).isVisible = !(isWishlist || !canEdit)
        oldSelectedSort = menu.findItem(R.id.my_list_menu_date_new_to_old)
    }

    override fun onPrepareMenu(menu: Menu) = Unit
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.my_list_menu_email_list -> {
                if (viewModel.myList.value?.items.isNullOrEmpty()) {
                    Toast.makeText(context, "You must have at least one item in your list before you can email it", Toast.LENGTH_SHORT).show()
                    return true
                }
                if (!AccountManager.isBusinessAccount()) {
                    email()
                    return true
                }
                // Business accounts with authorized purchasers pick recipients on a separate screen
                AuthPurchaserService.GetAuthPurchasers().sendRequest(this, object : Callback<AuthorizationInfoDTO> {
                    override fun onFail(throwable: Throwable): Boolean {
                        // A lost connection returns false. Any other failure falls back to the
                        // plain email dialog.
                        if (throwable.toCommExcepType() == CommExcepType.NO_CONNECTION) return false
                        email()
                        return true
                    }

                    override fun onCancel(): Boolean = false

                    override fun handleResponse(payload: AuthorizationInfoDTO) {
                        // A non-empty authorized-user list opens the recipient screen with this
                        // list's id. An empty one uses the dialog.
                        if (!payload.authorizedUsers.isEmpty()) startPresenter(EmailYourListActivity::class.java, bundleOf("LIST_ID" to viewModel.listId))
                        else email()
                    }
                })
            }

            R.id.my_list_menu_edit_list -> {
                val myList = viewModel.myList.value ?: return true
                // editListResult writes the returned list into the view model, so the reload in
                // onReturn is skipped. The copy sent to the edit screen has no items, and the
                // result handler puts the current items back.
                skipNextReload = true
                launchForResult(editListResult) { it.putExtra("MY_LIST", myList.copy(items = emptyList())) }
            }

            R.id.my_list_menu_delete_items -> viewModel.deleteAllItems(this)

            R.id.my_list_menu_add_all_to_cart -> {
                val list: ProductList? = viewModel.myList.value
                if (list != null) {
                    // Turns every item of the list into one add-to-cart request. It is sent only
                    // while the view exists, because the callback is given that view.
                    val addItemToCart = CartService.AddItemToCart(list.toAddToCartV2Items)
                    view?.let { view ->
                        sendRequestDeferred(addItemToCart, {}, AddToCartCallback(this, view, null))
                    }
                }
            }

            else -> {
                // Any other id maps to null and returns false, so the selection is left unhandled
                // here.
                val sortType = when (menuItem.itemId) {
                    R.id.my_list_menu_date_new_to_old -> MyListSortType.DATE_NEW_TO_OLD
                    R.id.my_list_menu_date_old_to_new -> MyListSortType.DATE_OLD_TO_NEW
                    R.id.my_list_menu_price_high_to_low -> MyListSortType.PRICE_HIGH_TO_LOW
                    R.id.my_list_menu_price_low_to_high -> MyListSortType.PRICE_LOW_TO_HIGH
                    R.id.my_list_menu_alphabetical -> MyListSortType.ALPHABETICAL
                    R.id.my_list_menu_priority_high_to_low -> MyListSortType.PRIORITY_HIGH_TO_LOW
                    R.id.my_list_menu_priority_low_to_high -> MyListSortType.PRIORITY_LOW_TO_HIGH
                    else -> null
                } ?: return false
                viewModel.sortBy(sortType)
                // Moves the check mark from the previous sort to this one, so exactly one sort
                // item appears checked.
                oldSelectedSort?.isChecked = false
                oldSelectedSort = menuItem
                menuItem.isChecked = true
            }
        }
        return true
    }

    override fun onMenuClosed(menu: Menu) = Unit

    override fun onReturn() {
        super.onReturn()
        val listId = viewModel.listId
        // Leave the screen when the list no longer exists
        if (!viewModel.isWishlist && (listId == null || MyListManager.listsFlow.value.none { it.id == listId })) {
            // Clears the flag here too, because leaving skips the reset at the end.
            back()
            skipNextReload = false
            return
        }
        if (!skipNextReload) {
            viewModel.mMyList.load()
        }
        skipNextReload = false
    }

    /**
     * Each launcher is paired with the activity it starts, and that pair is what launchForResult
     * takes. A returned ITEM_ID is looked up as an item id and opens that product.
     */
    val storeMapResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) it.data?.getStringExtra("ITEM_ID")?.let { itemId ->
            SearchService.searchByIdentifier(itemId, ProductType.ITEM_ID, ProductNavigationBuilder(this, false))
        }
    } to StoreMapActivity::class.java
    private val starterListResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // An OK result without data or without the STARTER_LIST extra throws here rather than
            // adding nothing.
            val starterList = requireNotNull(IntentCompat.getParcelableExtra(requireNotNull(it.data), "STARTER_LIST", StarterList::class.java))
            viewModel.addStarterList(starterList)
        }
    } to ModalFragmentActivity::class.java

    private val editListResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val list = requireNotNull(IntentCompat.getParcelableExtra(requireNotNull(it.data), "MY_LIST", MyList::class.java))
            // The edit screen returns the list without its items, so keep the current ones
            viewModel.mMyList.value = list.copy(items = viewModel.mMyList.value?.items ?: emptyList())
        }
    } to EditMyListActivity::class.java

    val editItemResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val item = requireNotNull(IntentCompat.getParcelableExtra(requireNotNull(it.data), "LIST_ITEM", MyListItem::class.java))
            // The edited item comes back under LIST_ITEM and is handed to the view model, which
            // uses this fragment for the request.
            viewModel.editItem(item, this)
        }
    } to EditMyListItemActivty::class.java

    private val scanResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            ScannerUtils.getScanResult(result.data)?.let { scanned ->
                viewModel.addScannedItem(scanned.first as String)
            }
        }
    }

    /**
     * The scanner activity comes from the factory. Its intent carries this list's id and the
     * product barcode formats to look for.
     */
    fun scan() = launchForResult(scanResult to ScannerFactory.getScannerActivityClass()) { putScanExtras(it) }

    internal fun putScanExtras(intent: Intent): Intent =
        intent.putExtras(bundleOf("LIST_ID" to viewModel.listId, "desiredFormats" to BarcodeUtils.getProductFormats()))

    override fun toolbarAddOns(appBar: HeaderBinding) {
        val actionBarToolBar = DataBindingUtil.inflate<MyListHeaderSectionBinding>(
            layoutInflater, R.layout.my_list_header_section, appBar.contentFrame, false
        )
        // The header section scrolls with the app bar and binds to the same view model as the main
        // layout.
        appBar.addScrollingToolbarViews(actionBarToolBar)
        actionBarToolBar.viewModel = viewModel
        val addItem = actionBarToolBar.projectListSearchAddEdit
        addItem.editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // The end button's icon and description follow the field: it shows delete when there
            // is text and scan when the field is empty.
            override fun afterTextChanged(editable: Editable?) {
                if (editable.isNotEmpty()) {
                    actionBarToolBar.closeButton.setImageResource(R.drawable.ic_button_input_delete)
                    actionBarToolBar.closeButton.contentDescription = "Add free form"
                } else {
                    actionBarToolBar.closeButton.setImageResource(R.drawable.ic_button_input_scan)
                    actionBarToolBar.closeButton.contentDescription = "Scan items"
                }
            }
        })
        // With an empty field the button scans, otherwise it adds the text as a free-form item
        actionBarToolBar.closeButton.setOnClickListener { onAddClicked(addItem) }
        addItem.editText?.setOnEditorActionListener { view, _, event ->
            if ((event != null && event.action == KeyEvent.ACTION_UP) || view.length() <= 0) return@setOnEditorActionListener false
            // Text is checked with the list-name rules. Invalid text stays in the field and the
            // keyboard stays open.
            if (ValidationFields.MY_LIST_NAME.validateLayout(addItem)) {
                viewModel.addFreeFormItem(addItem.text)
                addItem.text = ""
                view.requestFocus()
                view.hideKeyboard()
            }
            true
        }
    }

    internal fun onAddClicked(addItem: TextInputLayout) {
            if (addItem.textLength == 0) {
                // The scan result is added through the view model, so the reload on return would
                // be redundant.
                skipNextReload = true
                scan()
            } else if (ValidationFields.MY_LIST_NAME.validateLayout(addItem)) {
                viewModel.addFreeFormItem(addItem.text)
                addItem.text = ""
            }
    }

    /**
     * Each new binding is wired up right away, so listeners and observers follow the view's
     * lifecycle.
     */
    override fun getBinding(view: View): ProjectListScreenBinding = ProjectListScreenBinding.bind(view).also {
        onBindingCreated(it)
    }

    private fun onBindingCreated(binding: ProjectListScreenBinding) {
        binding.viewModel = viewModel
        binding.titledPager.viewPager.adapter = MyListItemsPagerAdapter()
        TabLayoutMediator(binding.titledPager.tabLayout, binding.titledPager.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> "All"
                else -> "Preferred Store"
            }
        }.attach()
        // Every change to the item summary re-runs the menu visibility rules.
        viewModel.itemSummaryLazy.observe(viewbindingLifecycleOwner, ::updateMenuVisibility)
        binding.refreshLayout.setOnRefreshListener { viewModel.mMyList.load() }
        binding.addListButton.setOnClickListener {
            // The starter-list picker runs inside ModalFragmentActivity, as paired in
            // starterListResult. Its result adds the chosen starter list.
            launchForResult(starterListResult, SelectStarterListFragment::class.java) { this }
        }
        binding.refreshLayout.setColorSchemeResources(R.color.android_blue, R.color.android_red, R.color.android_yellow)
        // Guests are reminded that their list only lives on this device
        if (!AccountManager.isGuestSignedIn() && MyListManager.getWishlistId() != null) {
            if (extras.getBoolean("NEW_LIST", false)) showSnackBar()
            else if (viewModel.isWishlist) {
                // The stored flag is read and then set to true, so on a device the snackbar shows
                // only on the first wish-list visit. A new list always shows it.
                val showPurchased = DevicePreferences.settings.getBoolean("GR_SHOW_PURCHASED", false)
                DevicePreferences.settings.putBoolean("GR_SHOW_PURCHASED", true)
                if (!showPurchased) showSnackBar()
            }
        }
        // A store change reloads the list, since the second page filters by the preferred store.
        StoreManager.storeFlow.observeFlow(viewbindingLifecycleOwner) { viewModel.mMyList.load() }
    }

    internal fun updateMenuVisibility(list: List<*>?) {
            email?.isVisible = list.isNotNullOrEmpty()
            // Comparing with false hides add-all both when every item is free-form and when no
            // list is loaded (null).
            addAllToCart?.isVisible = viewModel.myList.value?.allFreeFormItems == false
    }

    private fun email() {
        if (!AccountManager.isGuestSignedIn()) {
            // showSnackbar may return null, in which case nothing is shown.
            showSnackbar("You must be signed in to email your list")?.run {
                setAction("SIGN IN") { startPresenter(SignInActivity::class.java, null) }
                show()
            }
            return
        }
        TextEntryDialogBuilder(
            this,
            null,
            "If you simply wish to share your list with another person, you are able to email it to them with no Storefront® account required."
        ).apply {
            setPositiveButton(R.string.email)
            setNegativeButton(android.R.string.cancel)
            hint = "Email"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            // A single entered address, checked with the loose email rules, is sent as a one-item
            // recipient list.
            validation = ValidationFields.LOOSE_EMAIL
        }.show { viewModel.emailList(listOf(it)) }
    }

    /**
     * Set before launching edit or scan, read and always cleared in onReturn, so it skips one
     * reload only.
     */
    internal var skipNextReload = false

    private fun showSnackBar() {
        // The sign-in action opens the sign-in screen with no extras.
        showSnackbar("Your list is only saved to this device. Sign in to access it anywhere.")?.let { snackbar ->
            snackbar.setAction("SIGN IN") { startPresenter(SignInActivity::class.java, null) }
            snackbar.show()
        }
    }

    companion object {
        /** Puts [list] in the edit screen's [intent] under MY_LIST, the extra that screen reads. */
        @JvmStatic
        fun addListExtra(list: MyList, intent: Intent): Intent = intent.putExtra("MY_LIST", list)
    }
}
