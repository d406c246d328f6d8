/*
 * Shows one product's details page and drives each of its sections from ProductDetailsViewModel.
 * onCreate reads one-shot flags from the extras and starts the view model loading before any view
 * exists. getBinding then postpones the enter transition, sets up the shared-element mapping and
 * calls onBindingCreated, which wires the click listeners and subscribes to the view model's
 * LiveData with the view-binding lifecycle. Each non-null product emitted by productData runs
 * loadProductIntoView, which rebuilds images, accessories, availability, plans, options,
 * variations, pricing, documents and the countdown against the same binding. The view model holds
 * the shared selection state (selected accessories, service plan, cart quantity), while the
 * fragment keeps only the countdown timer, the image-pager mediator and the one-shot flags.
 */
package com.bralalin.mobile.products

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.SharedElementCallback
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.bralalin.mobile.R
import com.bralalin.mobile.augmentedreality.DoorPhotoActivity
import com.bralalin.mobile.barcode.BarcodeUtils
import com.bralalin.mobile.barcode.ScannerFactory
import com.bralalin.mobile.barcode.ScannerUtils
import com.bralalin.mobile.contentmanagement.HtmlHandler
import com.bralalin.mobile.contentmanagement.ProductSliderAdapter
import com.bralalin.mobile.databinding.HeaderBinding
import com.bralalin.mobile.databinding.PdpCompareCellBinding
import com.bralalin.mobile.databinding.PdpCompareSpecNameBinding
import com.bralalin.mobile.databinding.ProductAccessoriesCellBinding
import com.bralalin.mobile.databinding.ProductDetailsBinding
import com.bralalin.mobile.databinding.ProductMmlCellBinding
import com.bralalin.mobile.databinding.SearchHeaderToolbarBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.bralalin.mobile.fragment.UpdateQuantityFragment
import com.bralalin.mobile.mylists.features.manage.openMyLists
import com.bralalin.mobile.productcalculator.SelectProductCalculatorSpaceFragment
import com.bralalin.mobile.productcalculator.ToolboxOptionsFragment
import com.bralalin.mobile.products.model.specialMathFormattedPrice
import com.bralalin.mobile.products.model.onClickAction
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.utils.analytics.getScreenName
import com.bralalin.mobile.utils.analytics.trackEvent
import com.bralalin.mobile.utils.matchesFlavor
import com.bralalin.mobile.utils.validationutils.validateView
import com.bralalin.mobile.view.BottomlessDividerItemDecoration
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.populateLinearLayout
import com.bralalin.mobile.view.bindList
import com.bralalin.mobile.view.populateRadioGroup
import com.bralalin.mobile.view.inputText
import com.bralalin.mobile.view.setInputText
import com.bralalin.mobile.view.setTextValue
import com.bralalin.mobile.view.setupHorizontalList
import com.bralalin.mobile.view.setupHorizontalListWithDivider
import com.bralalin.mobile.view.setupVerticalList
import com.bralalin.mobile.view.setTextOrGone
import com.bralalin.mobile.webactivity.WebFragment
import com.melverix.sendRequestDefault
import com.melverix.sendRequest
import com.melverix.showWhenLifecycleReady
import com.melverix.openPdf
import core.bralalin.MR
import core.bralalin.account.AccountManager
import core.bralalin.cart.CartManager
import core.bralalin.cart.model.AddCartItem
import core.bralalin.cart.model.CartLineCustomProperty
import core.bralalin.compare.model.CompareProducts
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.productcalculator.model.ProductTypeData
import core.bralalin.products.model.Accessory
import core.bralalin.products.model.ImageSize
import core.bralalin.products.model.MapDisplayType
import core.bralalin.products.model.ProductAction
import core.bralalin.products.model.ProductActionSource
import core.bralalin.products.model.ProductActionable
import core.bralalin.products.model.ProductComponent
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.ProductLite
import core.bralalin.products.model.ServicePlan
import core.bralalin.products.model.Variations
import core.bralalin.products.model.pricing.AdditionalDiscount
import core.bralalin.store.StoreManager
import core.bralalin.storemapping.StoreMapService
import core.bralalin.storemapping.model.StoreLocation
import core.bralalin.utils.FirebaseBundle
import core.bralalin.utils.Flavors
import core.bralalin.utils.recordException
import core.bralalin.utils.giftCardRangeText
import core.bralalin.utils.updateutils.FeatureFlagName
import core.bralalin.utils.validation.ValidationFields
import core.utils.coreApplication
import core.utils.hasContent
import core.utils.toSpanned
import core.utils.isNotNullOrEmpty
import core.utils.hasText
import core.utils.parseInt
import dev.icerock.moko.resources.format
import kotlin.math.roundToInt
import unnamed.ClickActionListener
import unnamed.ClickActionListener2
import unnamed.ClickDispatcher
import unnamed.ClickRouter
import unnamed.DispatchRunnable
import unnamed.DispatchingLambda3
import unnamed.LambdaDispatcher3
import kotlin.time.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import unnamed.ShippingAddressResultListener

/**
 * Implements MenuProvider so the share entry of the product details menu is created in
 * onCreateMenu and handled in onMenuItemSelected.
 */
class ProductDetailsFragment : BralalinBoundFragment<ProductDetailsBinding>(R.layout.product_details), MenuProvider {
  override val title: CharSequence?
    get() = null

  /**
   * Set from the "showProductLocator" extra in onCreate. initializeImages opens the store map on
   * the first product load and then clears it, so later reloads of the product do not open the map
   * again.
   */
  private var loadLocator: Boolean = false
  /**
   * Set from the "showRoomvoQR" extra. The roomVoId observer opens the room visualizer once when
   * an id arrives and then resets this flag.
   */
  private var loadRoomVo: Boolean = false
  /**
   * Only one countdown runs at a time. initializeTimer cancels the previous timer before creating
   * another, and onDestroyView cancels it because its ticks write into the binding's views.
   */
  private var timer: CountDownTimer? = null
  /**
   * Every product load creates a new mediator for the same tab layout and pager. Keeping the
   * previous one here lets initializeImages detach it, so it no longer updates the tabs.
   */
  private var imagePagerMediator: TabLayoutMediator? = null
  /**
   * First entry of the "videoToLoad" extra. initializeImages consumes it on the first product load
   * and then clears it.
   */
  private var videoToLoad: String? = null

  /**
   * Click handler shared by both accessory lists. It uses the first ImageView in the cell that has
   * a non-blank transition name as the shared element for the product page it opens. The cell
   * layout must contain such an image, since first throws NoSuchElementException otherwise.
   */
  private val navigationAction: (ProductLite, Int, ViewBinding) -> Unit = { productLite, _, productAccessoriesCellBinding ->
    val itemId = productLite.itemId
    val builder = ProductNavigationBuilder(this, false)
    val imagePath = productLite.imagePath
    val imageView = (productAccessoriesCellBinding.root as ViewGroup).descendants
      .filterIsInstance<ImageView>()
      .first { it.transitionName.hasText() }
    SearchService.navigateToProduct(itemId, builder.image(imagePath, imageView))
  }

  /**
   * Registered in a property initializer because the Activity Result API only accepts registration
   * before the fragment is created. The selection screen's result extras are fed back through
   * loadFromExtras, and a result with no data passes an empty Bundle.
   */
  internal val variationResult: Pair<ActivityResultLauncher<Intent>, Class<SelectProductVariationActivity>> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      viewModel.loadFromExtras(result.data?.extras ?: Bundle())
    } to SelectProductVariationActivity::class.java

  /**
   * searchEntryCallback and scanCallback are getters without backing fields, so they can be read
   * here although they are declared below. The callback reads searchEntryResult only when a result
   * arrives, which is after this property has been set.
   */
  private val searchEntryResult: Pair<ActivityResultLauncher<Intent>, Class<SearchEntryActivity>> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult(), searchEntryCallback) to SearchEntryActivity::class.java

  private val scanResult: ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult(), scanCallback)

  /**
   * Only an OK result with a readable scan is handled; a cancelled scanner or an unparsed result
   * does nothing. The scan's two parts and this fragment's scanResult launcher go to the shared
   * scan handler.
   */
  private val scanCallback: ActivityResultCallback<ActivityResult>
    get() = ActivityResultCallback { result ->
      if (result.resultCode == Activity.RESULT_OK) {
        val scan = ScannerUtils.getScanResult(result.data)
        if (scan != null) {
          ScannerUtils.handleBralalinScanResult(this, scan.first, scan.second, scanResult)
        }
      }
    }

  private val searchEntryCallback: ActivityResultCallback<ActivityResult>
    get() = ActivityResultCallback { result ->
      SearchEntryActivity.handleSearchEntryResult(this, result, searchEntryResult.first, false, null)
    }

  /**
   * Resolved through viewModelProvider on every read rather than stored in a field.
   */
  internal val viewModel: ProductDetailsViewModel
    get() = viewModelProvider[ProductDetailsViewModel::class.java]

  /**
   * Runs once per created view, from getBinding. The observers registered here use
   * viewbindingLifecycleOwner, so they stop when the view is destroyed and are registered again
   * for the next view.
   */
  private fun onBindingCreated(binding: ProductDetailsBinding) {
    binding.viewModel = viewModel
    HtmlHandler.setHtmlText(binding.pleaseNote, ManagedVerbiage.REBATE_DISCLAIMER(), this)
    val scrollView = binding.productDetailsScrollView
    // Compare products and recommendations start loading once the user has scrolled far enough
    val scrollListener = ShippingAddressResultListener(0, binding, this)
    scrollView.apply {
      // post runs the runnable later on the UI thread instead of during binding creation. After
      // that, the same listener receives every scroll change.
      post(DispatchRunnable(28, scrollListener, binding))
      setOnScrollChangeListener(scrollListener)
    }
    // Door AR takes precedence: a product with hasDoorAr opens the photo activity and never
    // reaches the room visualizer, even when a room visualizer id is loaded.
    binding.arButton.setOnClickListener {
      val product = viewModel.product
      if (product != null && product.hasDoorAr) {
        showDoorAR()
        return@setOnClickListener
      }
      if (viewModel.roomVoId.value.hasText()) {
        // hasText has just been checked on this same value, so requireNotNull sees a non-null id.
        showRoomVo(requireNotNull(viewModel.roomVoId.value))
      }
    }
    binding.calculatorButton.setOnClickListener { showCalculateQty() }
    // When CartManager returns no request, nothing is sent and the tap has no effect. On success,
    // the quantity message (if any) is shown as a long toast and the view model re-reads the cart
    // quantity. executePendingBindings then pushes the new value into the views at once instead of
    // on the next frame.
    binding.increaseQuantityButton.setOnClickListener { view ->
      val product = viewModel.product
      if (product != null) {
        CartManager.incrementQuantityRequest(product)?.sendRequestDefault { line ->
          line.quantityMessage?.let { Toast.makeText(coreApplication(), it.message, Toast.LENGTH_LONG).show() }
          view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
          viewModel.updateCartQuantity()
          binding.executePendingBindings()
        }
      }
    }
    // Mirrors the increase button with a decrement request; the same success steps refresh the
    // displayed quantity.
    binding.decreaseQuantityButton.setOnClickListener { view ->
      val product = viewModel.product
      if (product != null) {
        CartManager.decrementQuantityRequest(product)?.sendRequestDefault { line ->
          line.quantityMessage?.let { Toast.makeText(coreApplication(), it.message, Toast.LENGTH_LONG).show() }
          view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
          viewModel.updateCartQuantity()
          binding.executePendingBindings()
        }
      }
    }
    // Opens the quantity dialog under the tag "QTY", seeded with the quantity this item already
    // has in the cart. Nothing opens while no product is loaded.
    binding.updateQuantityButton.setOnClickListener { view ->
      val product = viewModel.product ?: return@setOnClickListener
      val quantity = CartManager.getItemQuantity(product.itemId)
      UpdateQuantityFragment.newInstance(quantity).showWhenLifecycleReady(this, "QTY", LambdaDispatcher3(14, product, view, this, binding))
    }
    binding.designerImageButton.setOnClickListener {
      viewModel.product?.productDTO?.designerImageLink?.let { SearchService.openLink(this, it) }
    }
    binding.productDetailsCartButton.setOnClickListener { addToCart(binding) }
    binding.buyingGuideButton.setOnClickListener {
      viewModel.product?.productDTO?.buyingGuideLink?.let { SearchService.openLink(this, it) }
    }
    binding.addToListButton.setOnClickListener {
      val product = viewModel.product ?: return@setOnClickListener
      AddToListFragment.open(this, product)
    }
    binding.findInStoreButton.setOnClickListener { viewItemInStoreMap() }
    binding.readMoreButton.setOnClickListener(ClickDispatcher(binding, 8))
    binding.minOrderQtyHelp.setOnClickListener {
      makeDialog(null, ManagedVerbiage.MIN_ORDER_QTY_HELP()).show(null)
    }
    binding.infoButton.setOnClickListener { makeDialog(null, R.string.pdp_info_message).show(null) }
    binding.helpButton.setOnClickListener { makeDialog(null, R.string.pdp_help_message).show(null) }
    // Opens the category of the first service plan only. The link needs at least one plan, and
    // requireNotNull throws if that plan has no category id.
    binding.servicePlanLink.setOnClickListener {
      val product = viewModel.product ?: return@setOnClickListener
      SearchService.navigateToCategory(this, requireNotNull(product.servicePlans[0].categoryId))
    }
    binding.brandLink.setOnClickListener {
      viewModel.product?.productDTO?.brandLanding?.let { SearchService.navigateToCategory(this, it) }
    }
    binding.returnPolicyLink.setOnClickListener {
      viewModel.product?.productDTO?.returnPolicyUrl?.let { SearchService.openLink(this, it) }
    }
    // The specifications and FAQ screens both receive the loaded product as the parcelable "ITEM"
    // argument. Without a product the button does nothing.
    binding.specificationsButton.setOnClickListener {
      viewModel.product?.let { product ->
        val specsFragment = ProductSpecsFragment()
        val arguments = Bundle()
        arguments.putParcelable("ITEM", product)
        specsFragment.arguments = arguments
        show(specsFragment)
      }
    }
    binding.faqButton.setOnClickListener {
      viewModel.product?.let { product ->
        val faqFragment = ProductFaqFragment()
        val arguments = Bundle()
        arguments.putParcelable("ITEM", product)
        faqFragment.arguments = arguments
        show(faqFragment)
      }
    }
    // The rebate details page gets the item id as its sku list and the ZIP of the selected store,
    // or an empty ZIP when no store is selected. The list has one entry, so joinToString adds no
    // separator.
    binding.rebateDetailsLink.setOnClickListener {
      val itemId = viewModel.product?.itemId ?: return@setOnClickListener
      val zip = StoreManager.selectedStore?.address?.zip ?: ""
      viewActionIntent(
        "https://static.ecorebates.com/ui/widgets/bralalin/rebatedetails.html?ecr_skus=" +
          listOf(itemId).joinToString(",") + "&ecr_zip=" + zip,
        true
      )
    }
    binding.giftCardHelpLink.setOnClickListener {
      SearchService.openLink(this, "help-center/pricing-payments/c-19285.htm#giftcards")
    }
    // Gift card fields are prefilled from the fragment's extras, each defaulting to empty. The
    // sender instead defaults to the account's first name when there is one.
    binding.giftCardAmount.setInputText(extras.getString("GIFT_CARD_AMOUNT", ""))
    binding.giftCardTo.setInputText(extras.getString("GIFT_CARD_TO", ""))
    binding.giftCardFrom.setInputText(extras.getString("GIFT_CARD_FROM", AccountManager.firstName ?: ""))
    binding.giftCardMessage.setInputText(extras.getString("GIFT_CARD_MESSAGE", ""))
    binding.giftCardEmail.setInputText(extras.getString("GIFT_CARD_RECIPIENT_EMAIL", ""))
    // Null emissions are ignored, so the page keeps showing the previous product until a new one
    // arrives.
    viewModel.productData.observe(viewbindingLifecycleOwner) { product ->
      if (product != null) {
        loadProductIntoView(product)
      }
    }
    // The divider width dimension is rounded to whole pixels, as the decoration takes an Int.
    binding.breadcrumbRv.setupHorizontalListWithDivider(
      BottomlessDividerItemDecoration(requireContext(), 0, resources.getDimension(R.dimen.breadcrumb_divider_width).roundToInt())
    )
    // The breadcrumb row is shown only for two or more categories. With a single category it is
    // made INVISIBLE, which keeps its space in the layout, and its adapter is dropped.
    viewModel.breadcrumbs.observe(viewbindingLifecycleOwner) { categories ->
      if (categories.size > 1) {
        binding.breadcrumbRv.visibility = View.VISIBLE
        binding.breadcrumbRv.bindList(categories, R.layout.breadcrumb_buttons_cell, 9, 0).onClick { category, _, _ ->
          SearchService.navigateToCategory(this, category.categoryId)
        }
      } else {
        binding.breadcrumbRv.visibility = View.INVISIBLE
        binding.breadcrumbRv.adapter = null
      }
    }
    // A room visualizer id shows the AR button and, if the extras asked for it, opens the
    // visualizer once. Without an id, the button is hidden only when no product with door AR is
    // loaded, because the same button also serves door AR.
    viewModel.roomVoId.observe(viewbindingLifecycleOwner) { roomVoId ->
      if (roomVoId.hasText()) {
        if (loadRoomVo) {
          showRoomVo(roomVoId)
          loadRoomVo = false
        }
        showVisualizerImage(binding)
      } else {
        val product = viewModel.product
        if (product == null || !product.hasDoorAr) {
          hideVisualizerImage(binding)
        }
      }
    }
    // A new adapter is built for each emission, and its item callback is empty.
    viewModel.recommendations.observe(viewbindingLifecycleOwner) { recommendations ->
      binding.recommendationsRv.setupHorizontalList()
      binding.recommendationsRv.adapter = ProductSliderAdapter(this, viewModel, recommendations) { }
    }
    // Each component cell opens that component's product page, with the cell's accessories image
    // as the shared element.
    viewModel.mmlComponents.observe(viewbindingLifecycleOwner) { components ->
      val adapter = object : BoundListAdapter<ProductMmlCellBinding, ProductComponent>(R.layout.product_mml_cell, 64, components) {}
      adapter.onClick { productComponent, _, productMmlCellBinding ->
        SearchService.navigateToProduct(
          productComponent.itemId,
          ProductNavigationBuilder(this, false).image(productComponent.imagePath, productMmlCellBinding.accessoriesImage)
        )
      }
      binding.mmlsRv.setupHorizontalList()
      binding.mmlsRv.adapter = adapter
    }
    // Keeps the product cells of every other table row aligned with the horizontal scroll
    binding.compareScrollView.setOnScrollChangeListener(
      View.OnScrollChangeListener { _, scrollX, _, _, _ ->
        binding.compareProductsTable.children.forEachIndexed { index, row ->
          val cell = row.findViewById<View>(R.id.pdp_compare_spec_name_text)
          // Row 0 is the product header, and showCompareProducts then adds a spec name row and a
          // value row for each spec, so odd indices are the name rows. Setting each name cell's
          // left to scrollX keeps the spec title at the visible left edge while the values scroll
          // sideways.
          if (index % 2 == 1) {
            cell.left = scrollX
          }
        }
      }
    )
    viewModel.compareProducts.observe(viewbindingLifecycleOwner) { products ->
      showCompareProducts(binding, products as CompareProducts?)
    }
  }

  /**
   * The whole table is rebuilt on each emission: a header row with one cell per compared product,
   * then a name row and a value row for every spec. Values are read by product index, so each spec
   * must carry at least as many values as there are products.
   */
  private fun showCompareProducts(binding: ProductDetailsBinding, products: CompareProducts?) {
    val table = binding.compareProductsTable
    table.removeAllViews()
    // The header row is added even when products is null; it then has no cells.
    val headerRow: ViewGroup = TableRow(coreApplication())
    products?.products?.forEach { actionable ->
      val cellBinding = PdpCompareCellBinding.inflate(layoutInflater, null, false)
      cellBinding.setItem(actionable)
      // Marks the cell of the product shown on this page by comparing item ids.
      cellBinding.setIsCurrentProduct(actionable.itemId == viewModel.product?.itemId)
      val action = actionable.actionType(ProductActionSource.SELECT)
      cellBinding.actionButton.setOnClickListener(ClickActionListener(2, actionable, action, this, cellBinding))
      // The quantity buttons in a compare cell use the same request flow as the page's own
      // buttons. On success they refresh only their own cell, by binding the same item again.
      cellBinding.minusButton.setOnClickListener { view ->
        CartManager.decrementQuantityRequest(actionable)?.sendRequestDefault { line ->
          line.quantityMessage?.let { Toast.makeText(coreApplication(), it.message, Toast.LENGTH_LONG).show() }
          view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
          cellBinding.setItem(actionable)
          cellBinding.executePendingBindings()
        }
      }
      cellBinding.plusButton.setOnClickListener { view ->
        CartManager.incrementQuantityRequest(actionable)?.sendRequestDefault { line ->
          line.quantityMessage?.let { Toast.makeText(coreApplication(), it.message, Toast.LENGTH_LONG).show() }
          view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
          cellBinding.setItem(actionable)
          cellBinding.executePendingBindings()
        }
      }
      cellBinding.productCard.setOnClickListener(ClickActionListener2(actionable, this, cellBinding, 9))
      headerRow.addView(cellBinding.root)
    }
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header row fills the table's width and
    // wraps its height.
    table.addView(headerRow, TableLayout.LayoutParams(-1, -2))
    if (products != null) {
      products.compareSpecs?.forEach { spec ->
        val specBinding = PdpCompareSpecNameBinding.inflate(layoutInflater, null, false)
        // The name cell spans one column per product, so the title runs across the whole row.
        specBinding.setSpecName(spec.specName)
        (specBinding.specNameText.layoutParams as TableRow.LayoutParams).span = products.products.size
        table.addView(specBinding.root)
        // The name row's background gets one equally weighted stripe per product. The colour rule,
        // also used for the value cells, is: a highlighted value wins, otherwise even columns are
        // shaded and odd ones plain. With three products and only the middle value highlighted,
        // the stripes are shaded, highlighted, shaded.
        products.products.forEachIndexed { index, _ ->
          val background = View(requireContext())
          if (spec.specValues[index].highlight) {
            background.setBackgroundColor(coreApplication().getColor(R.color.compare_highlight))
          } else if (index % 2 == 0) {
            background.setBackgroundColor(coreApplication().getColor(R.color.compare_column_shade))
          } else {
            background.setBackgroundColor(coreApplication().getColor(R.color.compare_column_plain))
          }
          specBinding.specBackgroundLayout.addView(background, LinearLayout.LayoutParams(-1, -1, 1.0f))
        }
        val row = TableRow(coreApplication())
        // The value row is filled from specValues, one child per value. The colouring loop below
        // relies on the children lining up with those values by index.
        populateLinearLayout(row, spec.specValues, R.layout.pdp_compare_spec, 94, true)
        for (index in 0 until row.childCount) {
          val child = row.getChildAt(index)
          if (spec.specValues[index].highlight) {
            child.setBackgroundColor(coreApplication().getColor(R.color.compare_highlight))
          } else if (index % 2 == 0) {
            child.setBackgroundColor(coreApplication().getColor(R.color.compare_column_shade))
          } else {
            child.setBackgroundColor(coreApplication().getColor(R.color.compare_column_plain))
          }
        }
        table.addView(row)
      }
    }
  }

  /**
   * A product can arrive while no view exists; binding is then null and nothing is drawn.
   * Otherwise every section is rebuilt from the new item against the same binding.
   */
  private fun loadProductIntoView(item: ProductDetails) {
    val binding = binding ?: return
    initializeImages(item, binding)
    initAccessories(item, binding)
    initializeAvailability(item, binding)
    initializeTryItSlider(item, binding)
    initializeServicePlans(item, binding)
    initializeFactoryInstalledOptions(item, binding)
    initializeManufacturerContent(item, binding)
    initVariations(item, binding)
    initializePricing(item, binding)
    initializeDocuments(item, binding)
    initializeTimer(item, binding)
    initListActions(binding)
  }

  /**
   * Puts an accessory cell into checkbox mode, tracking the selection in
   * viewModel.selectedAccessoryIds. The listener is replaced before isChecked is restored, so
   * restoring the state of a recycled cell never reaches the previous accessory's listener.
   */
  private fun accessoryCheck(item: ProductDetails, accessoryId: String, binding: ProductAccessoriesCellBinding) {
    binding.accessoryCheckbox.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        viewModel.selectedAccessoryIds.add(accessoryId)
      } else {
        viewModel.selectedAccessoryIds.remove(accessoryId)
      }
    }
    binding.accessoryCheckbox.visibility = View.VISIBLE
    binding.accessoryCheckbox.isChecked = viewModel.selectedAccessoryIds.contains(accessoryId)
    binding.quantityLayout.visibility = View.GONE
    binding.root.isClickable = !item.isGiftCard
  }

  /**
   * The list button and its icon share one listener, which opens the lists screen for the loaded
   * product and does nothing without one.
   */
  private fun initListActions(binding: ProductDetailsBinding) {
    val listener = View.OnClickListener {
      val product = viewModel.product ?: return@OnClickListener
      openMyLists(product)
    }
    binding.myListsButton.setOnClickListener(listener)
    binding.myListsIcon.setOnClickListener(listener)
  }

  private fun initVariations(item: ProductDetails, binding: ProductDetailsBinding) {
    // The category dropdown is offered only for a physical gift card, meaning a gift card that is
    // not an e-gift card. It also requires the last breadcrumb category to list gift card
    // categories.
    viewModel.breadcrumbs.observe(viewbindingLifecycleOwner) { categories ->
      val giftCardCategories = categories.lastOrNull()?.giftCardCategories
      if (!item.isEGiftCard && item.isGiftCard && giftCardCategories.isNotNullOrEmpty()) {
        binding.giftCardCategoryLayout.visibility = View.VISIBLE
        binding.giftCardCategoryDropdown.setAdapter(
          ArrayAdapter(coreApplication(), android.R.layout.simple_dropdown_item_1line, giftCardCategories)
        )
      } else {
        binding.giftCardCategoryLayout.visibility = View.GONE
      }
    }
    binding.giftCardCategoryDropdown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
      }

      override fun onNothingSelected(parent: AdapterView<*>?) {
      }
    }
    // Regular variations come with the product. Gift card variations come from their own LiveData
    // and replace the adapter on each emission.
    binding.variations.setupVerticalList()
    binding.giftCardVariations.setupVerticalList()
    binding.variations.adapter = VariationsOverviewAdapter(item.variationDTOs, this)
    viewModel.giftCardVariations.observe(viewbindingLifecycleOwner) { variations ->
      binding.giftCardVariations.adapter = VariationsOverviewAdapter(variations, this)
    }
  }

  /** Opens the help category of a variation group; a group without one opens nothing. */
  fun variationHelpSelected(variations: Variations) {
    variations.variationHelpCategoryId?.let { SearchService.openCategory(this, it) }
  }

  private fun initializeDocuments(item: ProductDetails, binding: ProductDetailsBinding) {
    val documentsParent = binding.productDetailsDocumentsParentLl
    val documentsList = binding.productDetailsDocumentsLl
    // The documents section is hidden when the product has no documents. A document without a full
    // file path does nothing when tapped.
    if (item.productDTO.allDocumentDetails.isEmpty()) {
      documentsParent.visibility = View.GONE
      return
    }
    documentsParent.visibility = View.VISIBLE
    documentsList.bindList(item.productDTO.allDocumentDetails, R.layout.document_cell, 23, 1).onClick { fileDetail, _, _ ->
      fileDetail.fullFilePath?.let { path ->
        openPdf(path)
      }
    }
  }

  private fun initializeFactoryInstalledOptions(item: ProductDetails, binding: ProductDetailsBinding) {
    binding.factoryInstalledOptions.setupVerticalList()
    binding.factoryInstalledOptions.adapter = FactoryInstalledOptionAdapter(item.factoryInstalledOptions, this)
  }

  /**
   * Builds the image pager from the large product images, the large 360 images and the thumbnails.
   * It then links the page indicator and handles the one-shot video and store map requests.
   */
  private fun initializeImages(item: ProductDetails, binding: ProductDetailsBinding) {
    val pager = binding.productDetailsImagePager
    val productImages = item.productDTO.getProductImages(ImageSize.LARGE)
    if (productImages.isEmpty()) {
      // A product without images is recorded as a non-fatal exception. The enter transition
      // postponed in getBinding is then started here rather than waiting for an image.
      recordException(RuntimeException("Product ${item.itemId} has no images"))
      beginPostponedTransition()
    }
    val threesixtyImagesList = item.productDTO.get360Images(ImageSize.LARGE)
    val thumbnailsList = item.productDTO.productImagesThumbnails
    val imagePager = ProductDetailsImagePager(this, productImages, threesixtyImagesList, thumbnailsList)
    // An IllegalStateException from assigning the adapter is swallowed, and image setup continues.
    try {
      pager.adapter = imagePager
    } catch (e: IllegalStateException) {
      // ignored
    }
    val circles = binding.productDetailsCircles
    // The previous mediator is detached before a new one is attached to the same views. Tab
    // descriptions count from one, so position 0 with five images reads "Image 1 of 5".
    imagePagerMediator?.detach()
    imagePagerMediator = TabLayoutMediator(circles, pager) { tab, position ->
      tab.contentDescription = "Image ${position + 1} of ${imagePager.imageNames.size}"
    }.apply { attach() }
    // Indicator dots are shown only when there is more than one image.
    circles.visibility = if (imagePager.imageNames.size > 1) View.VISIBLE else View.GONE

    // The requested video opens once in a web screen when the product has a URL for it. The
    // request is cleared even when no URL is found.
    videoToLoad?.let {
      item.productDTO.getProductVideoUrl(it)?.let { url ->
        startActivity(
          ModalFragmentActivity.createIntent(requireActivity(), WebFragment::class.java)
            .putExtra("URL", url)
        )
      }
      videoToLoad = null
    }

    // The store map request from the extras is handled only on this first pass, then cleared.
    if (loadLocator) {
      viewItemInStoreMap()
      loadLocator = false
    }
    // setImageResource(0) clears the banner when the product has none.
    binding.mainImageBanner.setImageResource(item.calculatedMainImageBanner?.image?.drawableResId ?: 0)
  }

  /**
   * Both lists use the same cell layout. Required accessories are always shown as checkboxes.
   * Optional accessories use checkboxes for gift card products and cart quantity controls
   * otherwise.
   */
  private fun initAccessories(item: ProductDetails, binding: ProductDetailsBinding) {
    binding.requiredAccessoriesRv.setupHorizontalList()
    val requiredAccessoriesRv = binding.requiredAccessoriesRv
    val requiredAdapter =
      object : BoundListAdapter<ProductAccessoriesCellBinding, Accessory>(R.layout.product_accessories_cell, 64, item.requiredAccessories) {
        // Clearing both Glide targets when a cell is recycled cancels its pending loads and frees
        // the images, so a reused cell does not show the previous accessory's pictures.
        override fun onRecycled(binding: ProductAccessoriesCellBinding) {
          super.onRecycled(binding)
          Glide.with(coreApplication()).clear(binding.accessoriesImage)
          Glide.with(coreApplication()).clear(binding.accessoriesOverlayImage)
        }

        override fun bind(binding: ProductAccessoriesCellBinding, variable: Accessory) {
          super.bind(binding, variable)
          this@ProductDetailsFragment.accessoryCheck(item, variable.itemId, binding)
        }
      }
    requiredAdapter.onClick(navigationAction)
    requiredAccessoriesRv.adapter = requiredAdapter
    binding.optionalAccessoriesRv.setupHorizontalList()
    val optionalAdapter =
      object : BoundListAdapter<ProductAccessoriesCellBinding, Accessory>(R.layout.product_accessories_cell, 64, item.filteredOptionalAccessories) {
        override fun onRecycled(binding: ProductAccessoriesCellBinding) {
          super.onRecycled(binding)
          Glide.with(coreApplication()).clear(binding.accessoriesImage)
          Glide.with(coreApplication()).clear(binding.accessoriesOverlayImage)
        }

        override fun bind(binding: ProductAccessoriesCellBinding, variable: Accessory) {
          super.bind(binding, variable)
          if (item.isGiftCard) {
            this@ProductDetailsFragment.accessoryCheck(item, variable.itemId, binding)
            return
          }
          this@ProductDetailsFragment.accessoryAddToCart(variable, binding)
        }
      }
    optionalAdapter.onClick(navigationAction)
    binding.optionalAccessoriesRv.adapter = optionalAdapter
  }

  /**
   * Switches an accessory cell into cart mode. The action button runs the action the accessory
   * reports for the SELECT source. The quantity buttons send cart requests and, on success, rebind
   * the cell with the same accessory.
   */
  private fun accessoryAddToCart(accessory: Accessory, binding: ProductAccessoriesCellBinding) {
    val actionType = accessory.actionType(ProductActionSource.SELECT)

    binding.accessoryCheckbox.visibility = View.GONE
    binding.quantityLayout.visibility = View.VISIBLE

    binding.actionButton.setOnClickListener(ClickActionListener(1, accessory, actionType, this, binding))

    binding.minusButton.setOnClickListener { view ->
      CartManager.decrementQuantityRequest(accessory)?.sendRequestDefault { line ->
        line.quantityMessage?.let { Toast.makeText(coreApplication(), it.message, Toast.LENGTH_LONG).show() }
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        binding.setItem(accessory)
        binding.executePendingBindings()
      }
    }

    binding.plusButton.setOnClickListener { view ->
      CartManager.incrementQuantityRequest(accessory)?.sendRequestDefault { line ->
        line.quantityMessage?.let { Toast.makeText(coreApplication(), it.message, Toast.LENGTH_LONG).show() }
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        binding.setItem(accessory)
        binding.executePendingBindings()
      }
    }
  }

  /**
   * Replaces any running countdown. A new one starts only when the promo countdown flag is on and
   * the product has an end date; otherwise the countdown layout is hidden.
   */
  private fun initializeTimer(item: ProductDetails, binding: ProductDetailsBinding) {
    val endDate = item.countDownTimerEndDateTime
    timer?.cancel()
    timer = null

    if (FeatureFlagName.enablePromoCountdown.isEnabled() && endDate != null) {
      // The end date and the current time are both taken as instants in the system time zone and
      // subtracted to get the milliseconds left. When the end has passed, the value is zero or
      // negative, and CountDownTimer finishes at once without calling onTick.
      val milli = endDate.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds() -
        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
      // Ticks once per second.
      timer = object : CountDownTimer(milli, 1000) {
        override fun onTick(millisUntilFinished: Long) {
          // Splits the remaining time into days, hours, minutes and seconds. For 93,784,000 ms:
          // 93,784 s gives second 4, minute 1,563 % 60 = 3, hour 26 % 24 = 2 and day 1.
          val second = (millisUntilFinished / 1000) % 60
          val minute = (millisUntilFinished / (1000 * 60)) % 60
          val hour = (millisUntilFinished / (1000 * 60 * 60)) % 24
          val day = (millisUntilFinished / (1000 * 60 * 60 * 24))
          // Each value is padded to at least two digits. Its first character goes into the Label
          // view and the rest into the Value view. Day 1 becomes "01", shown as "0" and "1"; 123
          // days shows "1" and "23".
          val dayStr = if (day < 10) "0$day" else day.toString()
          binding.daysLabel.text = dayStr.substring(0, 1)
          binding.daysValue.text = dayStr.substring(1)
          val hourStr = if (hour < 10) "0$hour" else hour.toString()
          binding.hoursLabel.text = hourStr.substring(0, 1)
          binding.hoursValue.text = hourStr.substring(1)
          val minuteStr = if (minute < 10) "0$minute" else minute.toString()
          binding.minutesLabel.text = minuteStr.substring(0, 1)
          binding.minutesValue.text = minuteStr.substring(1)
          val secondStr = if (second < 10) "0$second" else second.toString()
          binding.secondsLabel.text = secondStr.substring(0, 1)
          binding.secondsValue.text = secondStr.substring(1)
        }

        override fun onFinish() {}
      }

      binding.countDownLayout.visibility = View.VISIBLE
      timer?.start()
    } else {
      binding.countDownLayout.visibility = View.GONE
    }
  }

  /**
   * The cart can change on other screens, so the quantity is read again each time this screen
   * resumes.
   */
  override fun onResume() {
    super.onResume()
    viewModel.updateCartQuantity()
  }

  /**
   * When the loaded data is past the view model's expiration time, in epoch milliseconds, the same
   * item is loaded again. With no product loaded, nothing is reloaded.
   */
  override fun onReturn() {
    super.onReturn()
    if (System.currentTimeMillis() > viewModel.expirationTime) {
      viewModel.product?.let { product ->
        viewModel.loadProduct(product.itemId) {}
      }
    }
  }

  /**
   * The accessory lists, component list, option list and pager drop their adapters when the view
   * goes away. The countdown is cancelled because its ticks write into this view's bindings.
   */
  override fun onDestroyView() {
    binding?.optionalAccessoriesRv?.adapter = null
    binding?.requiredAccessoriesRv?.adapter = null
    binding?.mmlsRv?.adapter = null
    binding?.factoryInstalledOptions?.adapter = null
    binding?.productDetailsImagePager?.adapter = null
    super.onDestroyView()
    timer?.cancel()
    timer = null
  }

  override fun onMenuClosed(menu: Menu) {
  }

  override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    menuInflater.inflate(R.menu.product_details_menu, menu)
    // The share item is part of the menu but is visible only in the GENERAL flavor.
    menu.findItem(R.id.pdp_share).isVisible = matchesFlavor(Flavors.GENERAL)
  }

  override fun onPrepareMenu(menu: Menu) {
  }

  /**
   * Returns true only for the share item, marking it as handled; any other item is reported as not
   * handled here.
   */
  override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
    R.id.pdp_share -> {
      share(); true
    }
    else -> false
  }

  /**
   * Shares the product as plain text: the formatted share title followed by the product URL, with
   * the title also used as the subject. A "Share" analytics event with the item id and screen name
   * is sent before the chooser opens. requireNotNull throws when the product data has no item id.
   */
  private fun share() {
    val product = viewModel.product ?: return
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "text/plain"
    val shareBodyText = product.formattedTitle
      ?.let { MR.strings.share_product_title.format(it) }
      ?.toString(coreApplication())
    shareIntent.putExtra(Intent.EXTRA_TEXT, "$shareBodyText ${product.productUrl}")
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareBodyText)
    val bundle = FirebaseBundle()
    val itemId = requireNotNull(product.productDTO.itemId)
    bundle.params["item_id"] = itemId
    bundle["source"] = getScreenName(this)
    bundle.send("Share")
    startActivity(Intent.createChooser(shareIntent, "Share via"))
  }

  /**
   * Adds the product's minimum purchase quantity to the cart. Gift cards must pass
   * validateGiftCard first. An e-gift card also needs the buyer to confirm the recipient email in
   * a dialog, and only its positive button adds the card. Other products are added with no custom
   * properties.
   */
  private fun addToCart(binding: ProductDetailsBinding) {
    val product = viewModel.product ?: return
    val quantity = product.minimumPurchaseQty
    var giftCardProperties: List<CartLineCustomProperty>? = null
    if (product.isGiftCard) {
      giftCardProperties = validateGiftCard(binding) ?: return
      if (product.isEGiftCard) {
        val email = binding.giftCardEmail.inputText()
        val builder = makeDialog(null, MR.strings.egift_card_email_confirmation.format(email).toString(coreApplication()))
        builder.setNegativeButton(R.string.are_you_sure)
        builder.showWithPositive {
          viewModel.addToCart(binding.productDetailsCartButton, this, quantity, giftCardProperties)
        }
        return
      }
    }
    viewModel.addToCart(binding.productDetailsCartButton, this, quantity, giftCardProperties)
  }

  /**
   * Checks the gift card form and returns its cart properties, or null when anything is invalid.
   * Validators are combined with and, which evaluates both sides, so every field shows its error
   * at once instead of stopping at the first failure.
   */
  private fun validateGiftCard(binding: ProductDetailsBinding): List<CartLineCustomProperty>? {
    val product = viewModel.product ?: return null
    val giftCardTo = binding.giftCardTo
    val giftCardEmail = binding.giftCardEmail
    val giftCardFrom = binding.giftCardFrom
    val giftCardAmount = binding.giftCardAmount
    val to = giftCardTo.inputText()
    val from = giftCardFrom.inputText()
    val message = binding.giftCardMessage.inputText()
    val amount = giftCardAmount.inputText()
    val amountValue = amount.parseInt()
    val amountValid: Boolean
    // The amount must parse as an Int between the product's minimum and maximum, both inclusive.
    // With limits of 25 and 500, "20" and "abc" fail and show the range text, while "25" passes.
    if (amountValue != null &&
      amountValue >= product.productDTO.giftCardMinValue &&
      amountValue <= product.productDTO.giftCardMaxValue
    ) {
      giftCardAmount.error = null
      amountValid = true
    } else {
      giftCardAmount.error = product.productDTO.giftCardRangeText().toString(coreApplication())
      amountValid = false
    }
    val valid: Boolean
    // There are three cases. A sender without a recipient flags the recipient as required, and a
    // recipient without a sender flags the sender. Otherwise, with both names filled or both
    // empty, both names are validated together with the amount, and only this case can make the
    // form valid.
    if (to.isEmpty() && from.isNotEmpty()) {
      ValidationFields.FIRST_NAME.validateView(giftCardFrom)
      giftCardTo.error = getString(R.string.gift_card_recipient_required)
      valid = false
    } else if (from.isNotEmpty() || to.isEmpty()) {
      val toValid = amountValid and ValidationFields.FIRST_NAME.validateView(giftCardTo, true)
      valid = ValidationFields.FIRST_NAME.validateView(giftCardFrom, true) and toValid
    } else {
      giftCardFrom.error = getString(R.string.gift_card_sender_required)
      ValidationFields.FIRST_NAME.validateView(giftCardTo)
      valid = false
    }
    // An e-gift card also needs a valid recipient email, which is checked even when other fields
    // already failed so that its error shows too. A physical card's properties include the card
    // type and the first selected accessory id, or an empty id when none is selected.
    if (product.isEGiftCard) {
      val recipientEmail = giftCardEmail.inputText()
      if (ValidationFields.STRICT_EMAIL.validateView(giftCardEmail) and valid) {
        return AddCartItem.eGiftCardProperties(message, from, to, amount, recipientEmail)
      }
    } else if (valid) {
      return AddCartItem.giftCardProperties(
        message,
        from,
        to,
        amount,
        viewModel.selectedAccessoryIds.firstOrNull() ?: "",
        product.productDTO.giftCardType
      )
    }
    return null
  }

  override fun makeSnackBar(message: CharSequence?, warn: Boolean, duration: Int, anchorView: View?): Snackbar? {
    // The snackbar anchors above the bottom bar (the add-to-cart button) while it is visible, otherwise to the given view.
    val relativeAnchor = binding?.takeIf {
      it.productDetailsCartButton.visibility == View.VISIBLE
    }?.productDetailsCartButton ?: anchorView
    return super.makeSnackBar(message, warn, duration, relativeAnchor)
  }

  /**
   * The room visualizer screen receives the id as "ITEM_ID".
   */
  private fun showRoomVo(productId: String) {
    startPresenter(RoomVoWebFragment::class.java, bundleOf("ITEM_ID" to productId))
  }

  /**
   * Shows the AR button with a 300 ms slide-in from the right, and fillAfter keeps the button at
   * the animation's end position. It is used both for door AR and for the room visualizer.
   */
  fun showVisualizerImage(binding: ProductDetailsBinding) {
    val arButton = binding.arButton
    arButton.setBackgroundResource(R.drawable.ar_button_background)
    arButton.contentDescription = "Visualize this product"

    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right)
    animation.fillAfter = true
    animation.duration = 300
    arButton.visibility = View.VISIBLE
    arButton.startAnimation(animation)
  }

  /**
   * Clears the slide-in animation, including the end state kept by fillAfter, then removes the
   * button from the layout.
   */
  fun hideVisualizerImage(binding: ProductDetailsBinding) {
    binding.arButton.run {
      animation = null
      visibility = View.GONE
    }
  }

  /**
   * Opens door AR only when the product has a large AR image. The image is preloaded through
   * Glide, skipping the memory cache, and the click is tracked with the product sku. The photo
   * activity then starts with the image URL.
   */
  private fun showDoorAR() {
    viewModel.product?.let {
      it.productDTO.getARImage(ImageSize.LARGE)?.let { image ->
        Glide.with(this).load(image).skipMemoryCache(true).preload()
        trackEvent("AR", it.productDTO.sku, "Product Details AR Click")
        startActivity(DoorPhotoActivity::class.java, bundleOf("IMAGE_URL" to image), null)
      }
    }
  }

  /**
   * A product with more than one supported calculator opens the toolbox to choose one. Otherwise
   * the first calculator's type is mapped to its ProductTypeData ordinal for the space screen.
   * That path needs at least one calculator entry and a type the enum knows, because it reads
   * index 0 and uses !!.
   */
  private fun showCalculateQty() {
    viewModel.product?.let {
      if (it.supportedCalculatorTypes.size > 1) {
        val toolboxFragment = ToolboxOptionsFragment()
        toolboxFragment.arguments = bundleOf("ITEM" to it)
        show(toolboxFragment)
      } else {
        startPresenter(
          SelectProductCalculatorSpaceFragment::class.java,
          bundleOf("Product Type" to ProductTypeData.enumFromJson(it.calculatorDTOs[0].type)!!.ordinal, "ITEM" to it)
        )
      }
    }
  }

  /**
   * Fills the price block for the current product, starting with every optional price view hidden.
   * Gift cards show only their amount range, and a product with no available final price hides
   * pricing altogether. Otherwise the rebate or regular price, sale label, pre-price label,
   * savings, everyday low price, alternate unit, limits, charges and additional discounts are set
   * in turn. A MAP price, when present, is applied last so it overrides the price view.
   */
  @Deprecated("this is written poorly")
  private fun initializePricing(item: ProductDetails, binding: ProductDetailsBinding) {
    val saleText = binding.productDetailsSaleText
    val additionalCharge = binding.additionalCharge
    val rebateDescription = binding.productDetailsRebateDescription
    val rebateYouSave = binding.productDetailsRebateYouSave
    val priceSuffix = binding.productDetailsPriceSuffix
    val priceDivider = binding.priceDivider
    val pricingLayout = binding.productDetailsPricingLl
    saleText.visibility = View.GONE
    val saleEnd = binding.productDetailsSaleEnd
    saleEnd.visibility = View.GONE
    val rebateView = binding.productDetailsRebate
    val rebatePriceView = binding.productDetailsRebatePrice
    val priceView = binding.productDetailsPrice
    val priceUnitView = binding.productDetailsPriceUnit
    priceView.visibility = View.GONE
    priceUnitView.visibility = View.GONE
    val onSalePriceView = binding.productDetailsOnSalePrice
    onSalePriceView.visibility = View.GONE
    val rebateLayout = binding.productDetailsRebateLl
    rebateLayout.visibility = View.GONE
    if (item.isGiftCard) {
      pricingLayout.visibility = View.GONE
      binding.giftCardEmail.visibility = if (item.isEGiftCard) View.VISIBLE else View.GONE
      priceDivider.visibility = View.GONE
      binding.productDetailsGiftCardPricingLl.visibility = View.VISIBLE
      binding.giftCardAmountRange.text = item.productDTO.giftCardRangeText().toString(coreApplication())
      return
    }
    val finalPricingInformation = item.getPricingInformation(ProductActionSource.PRODUCT_DETAILS)
    if (finalPricingInformation.notAvailable || finalPricingInformation.finalPrice == null) {
      pricingLayout.visibility = View.GONE
      priceDivider.visibility = View.GONE
      return
    }
    pricingLayout.visibility = View.VISIBLE
    priceDivider.visibility = View.VISIBLE
    val originalPrice = item.storeProductDTO.listPrice
    val salePrice = item.storeProductDTO.salePrice
    // The rebate layout is used when the price has rebates, unless the display type is
    // CHECKOUT_REBATE_NOT_DISPLAYED.
    if (finalPricingInformation.hasRebates && item.mapDisplayType != MapDisplayType.CHECKOUT_REBATE_NOT_DISPLAYED) {
      // A free final price shows no unit.
      priceUnitView.visibility = if (finalPricingInformation.finalPrice?.free == true) View.GONE else View.VISIBLE
      // specialMathFormattedPrice gives the main price text and a separate suffix, which go into
      // two views.
      val price = finalPricingInformation.finalPrice?.finalPriceDisplay?.specialMathFormattedPrice
      priceView.text = price?.first
      priceSuffix.text = price?.second
      priceUnitView.text = finalPricingInformation.finalPrice?.formattedUnitOfMeasure
      priceUnitView.contentDescription = item.accessibilityUnit
      priceView.visibility = View.VISIBLE
      val rebates = finalPricingInformation.discountMath?.rebates

      // For REBATE_VIEW_IN_CART and REBATE_VIEW_IN_CHECKOUT, only a generic rebate label with the
      // MAP rebate text is shown. Other types list each rebate.
      if (item.mapDisplayType != MapDisplayType.REBATE_VIEW_IN_CART && item.mapDisplayType != MapDisplayType.REBATE_VIEW_IN_CHECKOUT) {
        if (rebates.isNotNullOrEmpty()) {
          rebateLayout.visibility = View.VISIBLE
          // Rebate texts and amounts are built line for line so that each amount sits next to its
          // text. Rebates are separated by a newline in both builders, and when an end date adds a
          // line to the text, a blank line is added to the amounts. Two rebates, the first with an
          // end date, give the text "A\nENDS\nB" and the amounts "$10\n\n$5".
          val rebateText = SpannableStringBuilder()
          val rebatePriceText = StringBuilder()
          for (rebate in rebates!!) {
            if (rebateText.isNotEmpty()) {
              rebateText.append('\n')
              rebatePriceText.append('\n')
            }
            rebateText.append(rebate.rebateText.uppercase())
            rebateText.removeSpan(rebateText)
            // With hidden pricing, each rebate shows the MAP rebate text in place of its amount.
            if (item.mapDisplayType.hidePricing) {
              rebatePriceText.append(item.mapDisplayType.mapPriceRebateText)
            } else {
              rebatePriceText.append(rebate.formattedRebateAmount)
            }
            if (rebate.limitText != null) {
              rebateText.append(" ").append(rebate.limitText)
            }
            if (rebate.endDateText != null) {
              val start = rebateText.length
              rebateText.append("\n").append(rebate.formattedEndDate)
              val end = rebateText.length
              rebatePriceText.append("\n")
              // Only the end date line is coloured, from its leading newline to the end of the
              // text.
              rebateText.setSpan(
                ForegroundColorSpan(requireContext().getColor(R.color.rebate_text)),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
              )
              rebateText.removeSpan(rebateText)
            }
          }
          rebateView.text = rebateText
          rebatePriceView.text = rebatePriceText
        }
      } else {
        rebateView.setTextColor(requireContext().getColor(R.color.rebate_text))
        rebateView.text = getString(R.string.pdp_rebate_label).uppercase()
        rebatePriceView.text = item.mapDisplayType.mapPriceRebateText
        rebateLayout.visibility = View.VISIBLE
      }
    } else {
      // Without rebates, the price is filled only when there is no MAP text; a MAP price is set up
      // by setupMapPrice at the end.
      if (finalPricingInformation.finalPrice?.mapText.isNullOrEmpty()) {
        val price = finalPricingInformation.finalPrice?.finalPriceDisplay?.specialMathFormattedPrice
        priceView.text = price?.first
        priceSuffix.text = price?.second
        priceView.visibility = View.VISIBLE
        priceUnitView.visibility = View.VISIBLE
        priceUnitView.text = finalPricingInformation.finalPrice?.formattedUnitOfMeasure
        priceUnitView.contentDescription = item.accessibilityUnit
        binding.productDetailsPriceLl.contentDescription = finalPricingInformation.finalPrice?.accessibilityPriceText
      }
    }

    // The sale section is considered only when the store's sale price differs from its list price.
    if (salePrice == originalPrice) {
      onSalePriceView.visibility = View.GONE
      saleEnd.visibility = View.GONE
    } else {
      // A sale label shows in capitals next to the formatted sale price. A sale end text is added
      // on a coloured second line, and the price gets a matching empty line.
      if (finalPricingInformation.discountMath?.salePriceLabel.hasText()) {
        saleText.visibility = View.VISIBLE
        onSalePriceView.visibility = View.VISIBLE
        val saleLabelText = SpannableStringBuilder()
        saleLabelText.append(finalPricingInformation.discountMath?.salePriceLabel?.uppercase())
        val salePriceText = StringBuilder()
        if (finalPricingInformation.discountMath?.getFormattedSalePrice() != null) {
          salePriceText.append(finalPricingInformation.discountMath?.getFormattedSalePrice())
        }
        if (finalPricingInformation.discountMath?.saleEndText != null) {
          val start = saleLabelText.length
          saleLabelText.append("\n").append(finalPricingInformation.discountMath?.saleEndText)
          val end = saleLabelText.length
          saleLabelText.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.rebate_text)),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
          )
          salePriceText.append("\n")
        }
        saleText.text = saleLabelText
        onSalePriceView.text = salePriceText
      } else {
        onSalePriceView.visibility = View.GONE
        saleEnd.visibility = View.GONE
      }

      // Without rebates, the final price's sale end text is shown. When there is also no MAP text,
      // the sale label and sale price set above are hidden again, so they stay visible only with
      // rebates or a MAP price.
      if (!finalPricingInformation.hasRebates) {
        saleEnd.visibility = View.VISIBLE
        if (finalPricingInformation.finalPrice?.mapText.isNullOrEmpty()) {
          saleText.visibility = View.GONE
          onSalePriceView.visibility = View.GONE
        }
        saleEnd.text = finalPricingInformation.finalPrice?.saleEndText
      }
    }

    val finalPriceView = binding.productDetailsFinalPrice
    // The approximate-price icon, dialog and clickability are set or cleared on every call,
    // because the same view is reused when another product loads.
    if (finalPricingInformation.finalPrice?.prePriceLabel.hasContent()) {
      finalPriceView.text = finalPricingInformation.finalPrice?.prePriceLabel
      finalPriceView.visibility = View.VISIBLE
      finalPriceView.setTextColor(requireContext().getColor(R.color.text_dark))
      if (item.hasApproximatePrice) {
        finalPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cart_learn_more_icon, 0)
        finalPriceView.setOnClickListener { makeDialog(null, R.string.approximate_price_info).show(null) }
      } else {
        finalPriceView.isClickable = false
        finalPriceView.setCompoundDrawables(null, null, null, null)
      }
    } else {
      finalPriceView.visibility = View.GONE
    }

    rebateYouSave.setTextOrGone(finalPricingInformation.youSave)
    rebateDescription.text = ManagedVerbiage.REBATE_FINAL_PRICE_DESCRIPTION()
    rebateDescription.visibility = if (finalPricingInformation.hasRebates) View.VISIBLE else View.GONE

    val everydayLowPriceText = binding.productDetailsEverydayLowPriceText
    val everydayLowPrice = binding.productDetailsEverydayLowPrice
    // The strike-through flag is added or removed explicitly because paint flags stay on the view
    // between products. Or adds STRIKE_THRU_TEXT_FLAG, while and with its inverse clears only that
    // bit and keeps the other flags.
    everydayLowPrice.paintFlags = if (finalPricingInformation.discountMath?.shouldStrikethroughEdlp == true) {
      everydayLowPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
      everydayLowPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    if (finalPricingInformation.discountMath?.edlpLabel != null) {
      everydayLowPriceText.visibility = View.VISIBLE
      everydayLowPriceText.text = finalPricingInformation.discountMath?.edlpLabel?.uppercase()

      everydayLowPrice.visibility = View.VISIBLE
      everydayLowPrice.text = finalPricingInformation.discountMath?.getFormattedEveryDayLowPrice()
    } else {
      everydayLowPriceText.visibility = View.GONE
      everydayLowPrice.visibility = View.GONE
    }

    binding.alternateUnit.apply {
      val alternateUnit = finalPricingInformation.alternateUnit
      if (alternateUnit == null) {
        visibility = View.GONE
      } else {
        text = alternateUnit.text
        visibility = View.VISIBLE
      }
    }

    binding.financingLearnMore.setOnClickListener(ClickRouter(13, item, this))

    // The maximum purchase quantity is shown only when the product has one and can be ordered.
    binding.maxPurchaseQty.apply {
      if (item.productDTO.maxPurchaseQuantity == null) {
        visibility = View.GONE
      } else {
        visibility = if (item.orderable) View.VISIBLE else View.GONE
        text = item.maxPurchaseQtyText
      }
    }

    additionalCharge.setTextValue(item.storeProductDTO.additionalChargeText?.toString(coreApplication()))
    additionalCharge.setOnClickListener {
      makeDialog(R.string.core_deposit_title, ManagedVerbiage.CORE_DEPOSIT_INFO()).show(null)
    }

    // Applied after setTextOrGone above, so hidden pricing always hides the saving.
    if (item.mapDisplayType.hidePricing) {
      rebateYouSave.visibility = View.GONE
    }

    initialializeAdditionalDiscount1(finalPricingInformation.additionalDiscounts?.volumePriceDiscount, binding)
    initialializeAdditionalDiscount2(finalPricingInformation.additionalDiscounts?.alternateLocationDiscount, binding)
    // The divider belongs to the volume discount and is shown only with it.
    binding.volumeDiscountDivider.root.visibility =
      if (finalPricingInformation.additionalDiscounts?.volumePriceDiscount != null) View.VISIBLE else View.GONE

    // Runs last so the MAP setup wins over the price, unit and final price views set above.
    if (finalPricingInformation.finalPrice?.mapText.hasText()) {
      setupMapPrice(item, binding)
    }
  }

  /**
   * Shows a MAP price. The price view becomes a multi-line, 20 dp highlighted text with an info
   * icon that opens the MAP price dialog, and the final price and unit views are hidden.
   */
  @Deprecated("this is written poorly")
  private fun setupMapPrice(item: ProductDetails, binding: ProductDetailsBinding) {
    binding.productDetailsPrice.visibility = View.VISIBLE
    val priceView = binding.productDetailsPrice
    priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cart_learn_more_icon, 0)
    priceView.setOnClickListener { makeDialog(R.string.map_price_title, R.string.map_price_info).show(null) }
    priceView.setSingleLine(false)
    priceView.text = item.displayPrice
    priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F)
    priceView.setTextColor(requireContext().getColor(R.color.price_highlight))

    binding.productDetailsFinalPrice.visibility = View.GONE
    binding.productDetailsPriceUnit.visibility = View.GONE
  }

  /**
   * Shows the volume price discount, with its text converted to styled text and its image set. It
   * navigates to its categories only when it has a category link. Without a discount, the layout
   * is hidden.
   */
  private fun initialializeAdditionalDiscount1(volumePriceDiscount: AdditionalDiscount?, binding: ProductDetailsBinding) {
    if (volumePriceDiscount != null) {
      binding.volumeDiscountLayout.visibility = View.VISIBLE
      binding.volumeDiscountText.text = volumePriceDiscount.discountText.toSpanned()
      binding.volumeDiscountImage.setImageResource(volumePriceDiscount.imageResource.drawableResId)
      volumePriceDiscount.categoryLink?.let { categories ->
        binding.volumeDiscountLayout.setOnClickListener {
          SearchService.navigateToCategories(categories, this)
        }
      }
      return
    }
    binding.volumeDiscountLayout.visibility = View.GONE
  }

  /**
   * Handles the alternate location discount the same way as the volume discount.
   */
  private fun initialializeAdditionalDiscount2(alternateLocationDiscount: AdditionalDiscount?, binding: ProductDetailsBinding) {
    if (alternateLocationDiscount != null) {
      binding.alternateLocationDiscountLayout.visibility = View.VISIBLE
      binding.alternateLocationDiscountText.text = alternateLocationDiscount.discountText.toSpanned()
      binding.alternateLocationDiscountImage.setImageResource(alternateLocationDiscount.imageResource.drawableResId)
      alternateLocationDiscount.categoryLink?.let { categories ->
        binding.alternateLocationDiscountLayout.setOnClickListener {
          SearchService.navigateToCategories(categories, this)
        }
      }
      return
    }
    binding.alternateLocationDiscountLayout.visibility = View.GONE
  }

  /**
   * Shows the calculator button with the same slide-in when the product supports a calculator. A
   * product with door AR shows the AR button straight away. Otherwise the AR button is hidden,
   * unless the product needs a room visualizer check, in which case the roomVoId observer decides.
   */
  private fun initializeTryItSlider(item: ProductDetails, binding: ProductDetailsBinding) {
    binding.calculatorButton.apply {
      if (item.hasSupportedCalculatorTypes) {
        setBackgroundResource(R.drawable.calculator_button_background)
        contentDescription = "Calculate your needs"

        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right)
        animation.fillAfter = true
        animation.duration = 300
        visibility = View.VISIBLE
        startAnimation(animation)
      } else {
        animation = null
        visibility = View.GONE
      }
    }
    if (item.hasDoorAr) {
      showVisualizerImage(binding)
      return
    }
    if (!item.shouldCheckRoomVo) {
      hideVisualizerImage(binding)
    }
  }

  /**
   * Offers the product's service plans as radio buttons, with a "none" option added in front. With
   * no plans, a null list goes to populateRadioGroup.
   */
  private fun initializeServicePlans(item: ProductDetails, binding: ProductDetailsBinding) {
    val eppRg = binding.eppRg
    val servicePlans = if (item.servicePlans.isEmpty()) {
      null
    } else {
      listOf(ServicePlan(description = getString(R.string.service_plan_none))) + item.servicePlans
    }
    populateRadioGroup(eppRg, servicePlans, R.layout.single_selection_rb_cell, 80, 0)
    // When nothing is checked, the first button (the "none" option) is checked if no plan has been
    // chosen; otherwise the button tagged with the saved plan id is checked. A saved id with no
    // matching button leaves nothing checked.
    if (eppRg.checkedRadioButtonId == -1) {
      if (viewModel.selectedServicePlanId == null) {
        val button = eppRg.getChildAt(0) as? CompoundButton
        button?.isChecked = true
      } else {
        val button = eppRg.findViewWithTag<RadioButton>(viewModel.selectedServicePlanId)
        button?.isChecked = true
      }
    }
    // The checked button's tag becomes the selected plan id. RadioGroup reports -1 when the
    // selection is cleared, and that is ignored, so clearing keeps the last choice.
    eppRg.setOnCheckedChangeListener { _, checkId ->
      if (checkId != -1) {
        viewModel.selectedServicePlanId = eppRg.findViewById<View>(checkId)?.tag?.toString()
      }
    }
  }

  private fun initializeAvailability(item: ProductDetails, binding: ProductDetailsBinding) {
    binding.productDetailsStoreAvailabilityRv.setupVerticalList()
    binding.productDetailsStoreAvailabilityRv.adapter = AvailabilityAdapter(this, item)
  }

  /**
   * Manufacturer content is loaded only when the product names an additional content category, and
   * it loads without a loading indicator.
   */
  private fun initializeManufacturerContent(item: ProductDetails, binding: ProductDetailsBinding) {
    item.productDTO.additionalContentCategory?.let {
      binding.manufacturerContent.setNavigator(this)
      binding.manufacturerContent.loadCategory(it, showLoading = false)
    }
  }

  /**
   * Needs a loaded product with a sku; otherwise nothing is requested. The store location request
   * is then sent for that sku.
   */
  private fun viewItemInStoreMap() {
    val product = viewModel.product ?: return
    val sku = product.sku ?: return
    StoreMapService.GetProductStoreLocation(sku).sendRequestDefault(DispatchingLambda3(17, this, product))
  }

  /**
   * Builds the binding for the view. The enter transition is postponed here, and initializeImages
   * starts it itself when the product has no images.
   */
  override fun getBinding(view: View): ProductDetailsBinding {
    postponeEnterTransition()

    // The shared-element mapping is used only when the extras ask for a transition and the
    // transition feature flag is on, the same test onCreate uses for the transition itself.
    if (extras.getBoolean(SCREEN_TRANSITION_KEY) && FeatureFlagName.enableProductScreenTransitions.isEnabled()) {
      setEnterSharedElementCallback(
        object : SharedElementCallback() {
          override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
            if (names.isNotEmpty()) {
              // The pager's first child is taken as its inner RecyclerView, and page 0's image is
              // looked up there; if that page is not laid out yet, nothing is mapped. The image
              // gets the ITEM_ID extra as its transition name and is mapped under that name, which
              // is added to names if missing. requireNotNull throws without that extra.
              val pagerList = binding?.productDetailsImagePager?.get(0) as RecyclerView?
              val imageView = pagerList?.layoutManager?.findViewByPosition(0)
                ?.findViewById<ImageView>(R.id.product_details_image) ?: return
              val sharedElementName = requireNotNull(extras.getString("ITEM_ID"))
              imageView.transitionName = sharedElementName
              if (!names.contains(sharedElementName)) {
                names.add(sharedElementName)
              }
              sharedElements[sharedElementName] = imageView
            }
          }
        }
      )
    }
    // onBindingCreated runs right after binding, so the listeners and observers exist before the
    // binding is returned.
    return ProductDetailsBinding.bind(view).also { onBindingCreated(it) }
  }

  /**
   * Puts the search toolbar into the shared app bar. Tapping the title launches search entry, and
   * the back button launches the scanner for every barcode format.
   */
  override fun toolbarAddOns(appBar: HeaderBinding) {
    val searchToolBarBinding = SearchHeaderToolbarBinding.inflate(layoutInflater, appBar.toolbar, false)
    appBar.toolbar.addView(searchToolBarBinding.root)

    searchToolBarBinding.apply {
      titleView.setOnClickListener {
        launchForResult(searchEntryResult) { }
      }
      backButton.setOnClickListener {
        ScannerUtils.launchScanner(
          this@ProductDetailsFragment,
          scanResult to ScannerFactory.getScannerActivityClass(),
          BarcodeUtils.getAllFormats()
        )
      }
    }
  }

  override fun toolbarCleanup(appBar: HeaderBinding) {
    super.toolbarCleanup(appBar)
    with(appBar) {
      toolbar.removeView(toolbar.findViewById(R.id.search_bar))
    }
  }

  /**
   * Reads the one-shot extras, each taken as the first element of a string array; the flags are
   * set only for the exact text "true". The view model starts loading from the extras before any
   * view exists.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    videoToLoad = extras.getStringArray("videoToLoad")?.getOrNull(0)
    loadRoomVo = extras.getStringArray("showRoomvoQR")?.getOrNull(0) == "true"
    loadLocator = extras.getStringArray("showProductLocator")?.getOrNull(0) == "true"
    viewModel.loadFromExtras(extras)

    if (extras.getBoolean(SCREEN_TRANSITION_KEY) && FeatureFlagName.enableProductScreenTransitions.isEnabled()) {
      sharedElementEnterTransition = TransitionInflater.from(coreApplication()).inflateTransition(R.transition.shared_image)
      // With a null return transition, the shared image is not animated back when leaving.
      sharedElementReturnTransition = null
    }
  }

  companion object {
    /**
     * Extras key that turns on the shared image transition. onCreate and getBinding both check it
     * together with the feature flag.
     */
    const val SCREEN_TRANSITION_KEY = "TRANSITION"

    /** The quantity dialog's result: sets the product's cart quantity to its "qty". */
    @JvmStatic
    fun applyFragmentResult(product: ProductDetails, view: View, fragment: ProductDetailsFragment, binding: ProductDetailsBinding, result: Bundle) {
      // A missing "qty" reads as 0, because getInt defaults to 0.
      CartManager.setQuantityRequest(product, result.getInt("qty"))?.sendRequestDefault { line ->
        line.quantityMessage?.let { Toast.makeText(coreApplication(), it.message, Toast.LENGTH_LONG).show() }
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        fragment.viewModel.updateCartQuantity()
        binding.executePendingBindings()
      }
    }

    /** Runs the page's scroll listener once, as if the page had been scrolled to its top. */
    @JvmStatic
    fun onBindingReady(scrollListener: ShippingAddressResultListener, binding: ProductDetailsBinding) =
      scrollListener.onScrollChange(binding.productDetailsScrollView, 0, 0, 0, 0)

    /** "Read more": expanding lifts the line limit and swaps the fade for the collapse button. */
    @JvmStatic
    fun onDetailsBindingClick(binding: ProductDetailsBinding, view: View) {
      binding.readMoreFade.visibility = View.GONE
      binding.productDescription.maxLines = Int.MAX_VALUE
      binding.collapseDescriptionButton.visibility = View.VISIBLE
    }

    /** An optional accessory's cart button: runs the accessory's action, then shows its new state. */
    @JvmStatic
    fun onAccessoryClicked(accessory: Accessory, action: ProductAction?, fragment: ProductDetailsFragment, binding: ProductAccessoriesCellBinding, view: View) =
      accessory.onClickAction(view, action, fragment, fragment.viewModel, 1, onComplete = { onAccessoryClick(binding, accessory) })

    /** Shows the accessory's state in its cell again. */
    @JvmStatic
    fun onAccessoryClick(binding: ProductAccessoriesCellBinding, accessory: Accessory) {
      binding.setItem(accessory)
      binding.executePendingBindings()
    }

    /** A compared product's cart button: runs its action, then shows its new state. */
    @JvmStatic
    fun onCompareActionClicked(actionable: ProductActionable, action: ProductAction?, fragment: ProductDetailsFragment, binding: PdpCompareCellBinding, view: View) =
      actionable.onClickAction(view, action, fragment, fragment.viewModel, 1, onComplete = { onCompareProductClick(binding, actionable) })

    /** Shows the compared product's state in its cell again. */
    @JvmStatic
    fun onCompareProductClick(binding: PdpCompareCellBinding, actionable: ProductActionable) {
      binding.setItem(actionable)
      binding.executePendingBindings()
    }

    /** A compared product's card opens that product's page. */
    @JvmStatic
    fun onCompareClick(actionable: ProductActionable, fragment: ProductDetailsFragment, binding: PdpCompareCellBinding, view: View) =
      SearchService.openProduct(actionable.itemId, fragment, binding.productImage, actionable.imagePath)

    /** The financing offer's "learn more" link. */
    @JvmStatic
    fun onFinancingClicked(item: ProductDetails?, fragment: ProductDetailsFragment, view: View) {
      item?.storeProductDTO?.financingInfoDTO?.fullLearnMoreLink?.let { SearchService.openLink(fragment, it) }
    }

    /**
     * A new list of stores for [product]: the availability section, whose lines depend on the
     * stores, is bound again.
     */
    @JvmStatic
    fun applyStores(product: ProductDetails, binding: ProductDetailsBinding, stores: List<*>) {
      binding.productDetailsStoreAvailabilityRv.adapter?.notifyDataSetChanged()
    }

    /** Opens the store map at the product's location in the store. */
    @JvmStatic
    fun openStoreMap(fragment: ProductDetailsFragment, product: ProductDetails, location: StoreLocation) =
      com.bralalin.mobile.products.model.openStoreMap(fragment, product, location)

    /** The details page's scroll listener (ShippingAddressResultListener's scroll case). */
    fun onDetailsScrollChange(binding: ProductDetailsBinding, fragment: ProductDetailsFragment, v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
      // scrollRange is how far the page can scroll, less the height of the note at the bottom. A
      // range of at most a tenth of the viewport counts as fully scrolled, which also keeps a zero
      // or negative divisor out of the division on short pages.
      val scrollRange = (v[0].height - v.height - binding.pleaseNote.height).toDouble()
      val scrollProgress = if (scrollRange <= v.height * 0.1) 1.0 else scrollY / scrollRange
      // Compare products load past 40 % and recommendations past 60 %. With content of 5000 px, a
      // viewport of 1000 px and a note of 200 px, the range is 3800. scrollY 1600 gives about 0.42
      // and starts compare; scrollY 2300 gives about 0.61 and starts recommendations as well.
      if (scrollProgress > 0.4) {
        fragment.viewModel.initCompare()
      }
      if (scrollProgress > 0.6) {
        fragment.viewModel.initRecs()
      }
    }
  }
}
