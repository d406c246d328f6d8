/*
 * Routes a click to one of twenty branches, picked by kind, and casts the three captured values to
 * the types that branch expects, so a value of the wrong type for its kind throws
 * ClassCastException. Several branches only forward the values and the clicked view to a static
 * handler or service, or start a navigation that uses a bound image as the transition view. The
 * rest change state held by an adapter, fragment, activity or view model, such as selection sets,
 * expanded sets, compare products and attachment lists, and then rebind the affected rows. The
 * listener keeps nothing between clicks beyond its four constructor values.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.bralalin.mobile.cart.adapter.BuyItAgainAdapter
import com.bralalin.mobile.cart.adapter.CartGroupAdapter
import com.bralalin.mobile.cart.adapter.groupKey
import com.bralalin.mobile.contentmanagement.ProductSliderAdapter
import com.bralalin.mobile.databinding.AttachmentImageLayoutBinding
import com.bralalin.mobile.databinding.CartGroupBinding
import com.bralalin.mobile.databinding.ContentSliderProductBinding
import com.bralalin.mobile.databinding.NewMessageCenterLayoutBinding
import com.bralalin.mobile.databinding.OrderTrackerProductCellBinding
import com.bralalin.mobile.databinding.PdpCompareCellBinding
import com.bralalin.mobile.databinding.PickUpOrderCellBinding
import com.bralalin.mobile.databinding.ProjectGalleryProjectFormBinding
import com.bralalin.mobile.databinding.ReceiptProductCellBinding
import com.bralalin.mobile.databinding.SearchBargainContainerBinding
import com.bralalin.mobile.databinding.SmallListItemBinding
import com.bralalin.mobile.databinding.ViewPagerImageViewBinding
import com.bralalin.mobile.giftregistry.features.items.GiftRegistryItemsViewModel
import com.bralalin.mobile.messagecenter.NewMessageCenterFragment
import com.bralalin.mobile.mylists.features.manage.MyListViewModel
import com.bralalin.mobile.orderpickup.adapters.OrderListAdapter
import com.bralalin.mobile.orders.OrderTrackerProductsAdapter
import com.bralalin.mobile.productcalculator.ProductRecommendationParentFragment
import com.bralalin.mobile.products.AddToListFragment
import com.bralalin.mobile.products.Product360Activity
import com.bralalin.mobile.products.ProductDetailsFragment
import com.bralalin.mobile.products.model.onClickAction
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.projectgallery.SubmitProjectGalleryFormActivity
import com.bralalin.mobile.rayslist.BargainDetailsFragment
import com.bralalin.mobile.receipts.ReceiptProductAdapter
import com.bralalin.mobile.search.features.SearchBubblesAdapter
import com.bralalin.mobile.search.features.SelectFilterFragment
import com.bralalin.mobile.search.features.SelectFilterOptionsFragment
import com.bralalin.mobile.search.features.compare.CompareFragment
import com.bralalin.mobile.search.features.rayslist.RaysListResultsAdapter
import com.bralalin.mobile.search.features.search.SearchResultsAdapter
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.view.notifyAllChanged
import com.bralalin.mobile.wallet.features.authpurchaser.AuthorizedStoreAdapter
import com.bralalin.mobile.wallet.features.authpurchaser.SelectPaymentMethodAdapter
import com.melverix.sendRequestFn
import com.melverix.showWhenLifecycleReady
import com.melverix.startActivityWithTransition
import core.bralalin.cart.model.CartLineGroup
import core.bralalin.list.ListService
import core.bralalin.list.MyListService
import core.bralalin.list.RegistryService
import core.bralalin.list.model.MyListItem
import core.bralalin.list.model.Registry
import core.bralalin.list.model.RegistryItem
import core.bralalin.messsagecenter.model.PushNotificationDBO
import core.bralalin.orders.model.PickUpOrder
import core.bralalin.products.model.ProductAction
import core.bralalin.products.model.ProductActionable
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.SliderProduct
import core.bralalin.products.model.Variations
import core.bralalin.search.model.Facet
import core.bralalin.search.model.FacetGrouping
import core.bralalin.search.model.SearchProduct
import core.bralalin.search.model.SelectDTO
import core.bralalin.store.model.StoreDetails
import core.bralalin.wallet.model.AuthorizedTender
import core.bralalin.wallet.model.CreditCard
import core.utils.isNotNullOrEmpty
import core.utils.toArrayListOrEmpty

// Shared click listener; `kind` selects the action and the meaning of the three captured values.
class ClickActionListener2(
    val field1: Any,
    val field2: Any,
    val field3: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Adds the fragment's current itemId and quantity to the clicked registry; a registry
            // with a null id makes the click do nothing.
            0 -> {
                val fragment = field1 as AddToListFragment
                val registry = field2 as Registry
                val binding = field3 as SmallListItemBinding
                // The fragment manager is read before the request is sent and handed to the
                // LambdaDispatcher3 kind 0 result handler together with the row binding, registry
                // and fragment.
                val parentFragmentManager = fragment.parentFragmentManager
                val id = registry.id
                if (id != null) {
                    val itemId = fragment.itemId
                    val quantity = fragment.quantity
                    sendRequestFn(
                        ListService.AddItem(id, itemId, quantity),
                        fragment.presenter,
                        LambdaDispatcher3(0, binding, parentFragmentManager, registry, fragment)
                    )
                }
            }

            // Toggles the store in the adapter's selectedStores, so a second click on the same
            // store removes it again.
            1 -> {
                val adapter = field1 as AuthorizedStoreAdapter
                val details = field2 as StoreDetails
                val position = field3 as IndexProvider
                val selectedStores = adapter.selectedStores
                if (selectedStores.contains(details)) {
                    selectedStores.remove(details)
                } else {
                    selectedStores.add(details)
                }
                // position() is called when the click happens, so the row's index at that moment
                // is refreshed, and row 0 is rebound as well.
                adapter.notifyItemChanged(position())
                adapter.notifyItemChanged(0)
            }

            // Runs the action through the onClickAction helper with the adapter's cart fragment
            // and view model. When it completes, CallbackAction kind 7 is invoked with the same
            // action and adapter.
            2 -> {
                val details = field1 as ProductDetails
                val action = field2 as ProductAction
                val adapter = field3 as BuyItAgainAdapter
                details.onClickAction(
                    view,
                    action,
                    adapter.cartFragment,
                    adapter.viewModel,
                    1,
                    onComplete = { CallbackAction(7, action, adapter).invoke() }
                )
            }

            // The direction is chosen from the visibility of cartLines, not from the expanded map,
            // and the map entry under groupKey(group) is written before the binding is collapsed
            // or expanded.
            3 -> {
                val binding = field1 as CartGroupBinding
                val expandedGroups = (field2 as CartGroupAdapter).expanded
                val group = field3 as CartLineGroup
                if (binding.cartLines.visibility == View.VISIBLE) {
                    expandedGroups[groupKey(group)] = false
                    CartGroupAdapter.collapseBinding(binding, true)
                } else {
                    expandedGroups[groupKey(group)] = true
                    group.getItType
                    CartGroupAdapter.expandBinding(binding, true)
                }
            }

            4 -> {
                val model = field1 as GiftRegistryItemsViewModel
                val registry = field2 as Registry
                val item = field3 as RegistryItem
                // Nothing is sent unless both the registry id and the item's product are non-null;
                // the item's desiredQuantity is reused for the new entry.
                val id = registry.id
                if (id != null) {
                    val product = item.item
                    if (product != null) {
                        val desiredQuantity = item.desiredQuantity
                        // The re-added item goes back into the registry shown, with the same
                        // confirmation the list's undo gives (DispatchingLambda3 2).
                        model.sendRequest(RegistryService.AddItemToRegistry(id, product, desiredQuantity)) { added: RegistryItem ->
                            view.performHapticFeedback(16)
                            // A new list with the added item appended replaces registry.items, and
                            // the registry is written back to model.registry so that its observers
                            // get the change.
                            registry.items = registry.items + added
                            model.registry.value = registry
                        }
                    }
                }
            }

            // Asks the list service to put the item back into the list with this id; the response
            // goes to DispatchingLambda3 kind 2 together with the clicked view and the model.
            5 -> {
                val model = field1 as MyListViewModel
                val listId = field2 as String
                val item = field3 as MyListItem
                model.sendRequest(MyListService.ReAddToList(listId, item), DispatchingLambda3(2, view, model))
            }

            // Kinds 6, 9 and 11 only pass their three values and the clicked view to a static
            // handler on the owning fragment.
            6 -> NewMessageCenterFragment.onNotificationClick(
                field1 as PushNotificationDBO,
                field2 as NewMessageCenterFragment,
                field3 as NewMessageCenterLayoutBinding,
                view
            )

            7 -> {
                val adapter = field1 as OrderListAdapter
                val order = field2 as PickUpOrder
                val binding = field3 as PickUpOrderCellBinding
                // expandedOrders is keyed by fullPo, so orders that share a fullPo expand and
                // collapse together.
                val expandedOrders = adapter.expandedOrders
                // Membership of fullPo in expandedOrders and the visibility of orderProducts are
                // flipped together, so the two must never be changed separately.
                if (expandedOrders.contains(order.fullPo)) {
                    binding.orderProducts.visibility = View.GONE
                    expandedOrders.remove(order.fullPo)
                } else {
                    binding.orderProducts.visibility = View.VISIBLE
                    expandedOrders.add(order.fullPo)
                }
            }

            // Kinds 8 and 14 open product details for the ProductDetails held in pair.second, with
            // the row's productImage as the transition view. A null second throws at the !! before
            // any navigation.
            8 -> {
                val adapter = field1 as OrderTrackerProductsAdapter
                val pair = field2 as Pair<*, *>
                val binding = field3 as OrderTrackerProductCellBinding
                ProductNavigationBuilder.launchProductDetailsWithItem(
                    adapter.presenter,
                    pair.second!! as ProductDetails,
                    binding.productImage
                )
            }

            9 -> ProductDetailsFragment.onCompareClick(
                field1 as ProductActionable,
                field2 as ProductDetailsFragment,
                field3 as PdpCompareCellBinding,
                view
            )

            // Starts Product360Activity with the images as an ArrayList extra, animating from
            // productDetailsImage under the transition name product_images_360.
            10 -> {
                val activity = field1 as FragmentActivity
                val images = field2 as List<*>
                val binding = field3 as ViewPagerImageViewBinding
                val intent = Intent(activity, Product360Activity::class.java)
                    .putExtra("PRODUCT_IMAGES_360_TAG", images.toArrayListOrEmpty())
                activity.startActivityWithTransition(intent, binding.productDetailsImage, "product_images_360")
            }

            11 -> ProductRecommendationParentFragment.onVariationClick(
                field1 as ProductRecommendationParentFragment,
                field2 as Variations,
                field3 as ProductDetails,
                view
            )

            // Opens the slider product by its itemId and passes along the row's image view and the
            // product's imagePath.
            12 -> {
                val product = field1 as SliderProduct
                val adapter = field2 as ProductSliderAdapter
                val binding = field3 as ContentSliderProductBinding
                SearchService.openProduct(
                    product.itemId,
                    adapter.presenter,
                    binding.productImage,
                    product.imagePath
                )
            }

            // Opens BargainDetailsFragment with the bargain built from dto under BARGAIN_ITEM_TAG,
            // passing the row's imageView as the shared view.
            13 -> {
                val adapter = field1 as RaysListResultsAdapter
                val dto = field2 as SelectDTO
                val binding = field3 as SearchBargainContainerBinding
                adapter.fragment.startFragment(
                    BargainDetailsFragment::class.java,
                    bundleOf("BARGAIN_ITEM_TAG" to dto.toBargainItem),
                    binding.imageView
                )
            }

            14 -> {
                val adapter = field1 as ReceiptProductAdapter
                val pair = field2 as Pair<*, *>
                val binding = field3 as ReceiptProductCellBinding
                ProductNavigationBuilder.launchProductDetailsWithItem(
                    adapter.presenter,
                    pair.second!! as ProductDetails,
                    binding.productImage
                )
            }

            // Shows the options picker for this facet under the tag options once the adapter's
            // fragment lifecycle allows it; the chosen result reaches OptionsResultCallback kind
            // 26.
            15 -> {
                val grouping = field1 as FacetGrouping
                val facet = field2 as Facet
                val adapter = field3 as SearchBubblesAdapter
                showWhenLifecycleReady(
                    SelectFilterOptionsFragment.newInstance(grouping, facet),
                    adapter.fragment,
                    "options",
                    OptionsResultCallback(adapter, 26)
                )
            }

            // Outside compare mode a click only runs onProductClick. In compare mode it toggles
            // the product in compareProducts and does not open it.
            16 -> {
                val adapter = field1 as SearchResultsAdapter
                val product = field2 as SearchProduct
                val onProductClick = field3 as DispatchFunction3
                val fragment = adapter.fragment
                if (fragment.viewModel.isCompareMode.value) {
                    if (fragment.viewModel.compareProducts.contains(product)) {
                        fragment.viewModel.updateCompareProducts(fragment.viewModel.compareProducts - product)
                        // isCompareMode is read again after the update; if it is now off, every
                        // row is rebound.
                        if (!fragment.viewModel.isCompareMode.value) {
                            adapter.notifyAllChanged()
                        }
                    } else {
                        fragment.viewModel.updateCompareProducts(fragment.viewModel.compareProducts + product)
                        // Two selected products open the comparison screen
                        if (fragment.viewModel.compareProducts.size == 2) {
                            val bundle = Bundle()
                            // Trace: with one product already selected, adding a second makes the
                            // size 2, so both are copied into an ArrayList and stored as
                            // parcelables, with SearchProduct's class name under
                            // compare_productsclazz.
                            val list = ArrayList(fragment.viewModel.compareProducts)
                            if (list.isNotNullOrEmpty()) {
                                bundle.putParcelableArrayList("compare_products", list.toArrayListOrEmpty() as ArrayList<Parcelable>)
                                bundle.putString("compare_productsclazz", SearchProduct::class.java.name)
                            }
                            fragment.startFragment(CompareFragment::class.java to bundle, null)
                            // Once CompareFragment is started the selection is emptied and the
                            // rows are redrawn against the empty set.
                            fragment.viewModel.updateCompareProducts(emptySet())
                            val items = adapter.items
                            // A null items list gives a range of 0 rows; notifyAllChanged runs in
                            // either case.
                            adapter.notifyItemRangeChanged(0, items?.size ?: 0)
                            adapter.notifyAllChanged()
                        }
                    }
                } else {
                    onProductClick.invoke()
                }
            }

            // Same picker as kind 15, but opened from SelectFilterFragment itself and reporting to
            // SelectFilterCallback kind 0.
            17 -> {
                val grouping = field1 as FacetGrouping
                val facet = field2 as Facet
                val fragment = field3 as SelectFilterFragment
                showWhenLifecycleReady(
                    SelectFilterOptionsFragment.newInstance(grouping, facet),
                    fragment,
                    "options",
                    SelectFilterCallback(fragment, 0)
                )
            }

            // Removes one picked image from the form: first the entry at the container's index in
            // activity.images, then the container view itself.
            18 -> {
                val activity = field1 as SubmitProjectGalleryFormActivity
                val binding = field2 as AttachmentImageLayoutBinding
                val formBinding = field3 as ProjectGalleryProjectFormBinding
                val attachments = activity.images
                val container = binding.attachmentContainer
                // The order of the images must match the attachment containers in imageContainer,
                // which the picked images are added to one for one.
                attachments.removeAt(formBinding.imageContainer.indexOfChild(container))
                // The view is removed only after its index has been read. Removing it first would
                // make indexOfChild return -1, and removeAt would then throw.
                formBinding.imageContainer.removeView(container)
            }

            else -> {
                // Toggles a credit card's flag in selectedStates and keeps authorizedTenders in
                // step: selecting adds an AuthorizedTender for the card's creditTenderId, and
                // deselecting removes a matching one.
                var tender: AuthorizedTender? = null
                val card = field1 as CreditCard
                val adapter = field2 as SelectPaymentMethodAdapter
                val selectedCards = adapter.selectedStates
                val position = field3 as IndexProvider
                // Expired cards can only be deselected
                if (!card.isCardExpired || selectedCards[position()]) {
                    val tenders = adapter.authorizedTenders
                    selectedCards[position()] = !selectedCards[position()]
                    if (selectedCards[position()]) {
                        val creditTenderId = card.creditTenderId
                        // A tender is added only if authorizedTenders holds none equal to
                        // AuthorizedTender(creditTenderId), so selecting again does not add a
                        // second copy.
                        if (!tenders.contains(creditTenderId?.let { AuthorizedTender(it) })) {
                            tenders.add(AuthorizedTender(card.creditTenderId!!))
                        }
                    } else {
                        // The loop keeps the last tender whose creditTenderId matches. Only that
                        // tender is removed, and nothing is removed when none matches.
                        for (candidate in tenders) {
                            if (candidate.creditTenderId == card.creditTenderId) {
                                tender = candidate
                            }
                        }
                        if (tender != null) {
                            tenders.remove(tender)
                        }
                    }
                    // The soft keyboard is hidden, and only the clicked row is rebound, at the
                    // index position() gives at click time.
                    adapter.presenter.hideSoftKeyboard()
                    adapter.notifyItemChanged(position())
                }
            }
        }
    }
}
