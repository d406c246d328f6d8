/*
 * Handles a click on a list entry row and picks one of three actions by the kind fixed at
 * construction. Kind 0 opens a search for free-form entries, or product details for other entries.
 * Kind 1 shows an options menu anchored to the row's menu button. Any other kind runs the
 * product's click action with the entry's quantity, configuration choices and custom properties.
 * Every branch reaches the fragment and view model through the holder.
 */
package unnamed

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.MyListItemCellBinding
import com.bralalin.mobile.mylists.features.manage.MyListItemsViewHolder
import com.bralalin.mobile.products.model.onClickAction
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.search.service.SearchService
import core.bralalin.list.model.MyListItem
import core.bralalin.products.model.ImageSize
import core.bralalin.products.model.ProductActionSource
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * holder supplies the fragment, view model and item view, and item is the tapped entry. kind picks
 * the branch in onClick, and every value other than 0 and 1 takes the last branch.
 */
class MyListItemClickListener(
    val holder: MyListItemsViewHolder,
    val item: MyListItem,
    val binding: ViewBinding,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                with(holder) {
                    val fragment = fragment
                    val viewModel = viewModel
                    // A plain cast, so a binding of any other type throws ClassCastException;
                    // kinds 0 and 1 both need a MyListItemCellBinding.
                    val cellBinding = this@MyListItemClickListener.binding as MyListItemCellBinding
                    val listItem = this@MyListItemClickListener.item
                    with(listItem) {
                        // Free-form entries get search navigation carrying the entry, its name as
                        // the query and the list id. Other entries open product details only when
                        // canNavigateToProduct is set, and otherwise the click does nothing.
                        if (freeForm) {
                            SearchService.SearchNavigationBuilder(fragment, false).run {
                                extras.putParcelable("LIST_ITEM", listItem)
                                extras.putString("query", name)
                                putString("LIST_ID", viewModel.listId)
                                val encodedUrl = searchLink
                                // The stored link is URL-decoded as UTF-8 before routing. If
                                // decoding throws UnsupportedEncodingException, the still-encoded
                                // link is routed instead. A null link routes nothing, so the
                                // builder's extras are filled but never used.
                                try {
                                    if (encodedUrl != null) {
                                        val decodedUrl = URLDecoder.decode(encodedUrl, "UTF-8")
                                        SearchService.routeUrlString(decodedUrl, this)
                                    }
                                } catch (ex: UnsupportedEncodingException) {
                                    if (encodedUrl != null) {
                                        SearchService.routeUrlString(encodedUrl, this)
                                    }
                                }
                            }
                        } else if (canNavigateToProduct) {
                            // Go to product details
                            ProductNavigationBuilder(fragment, false)
                                .customProperties(customProperties)
                                .image(getImage(ImageSize.MEDIUM), cellBinding.iconView)
                                .shoppingList(fragment.viewModel.myList.value?.fromList)
                                .handleResponse(item!!)
                        }
                    }
                }
            }

            1 -> {
                with(holder) {
                    val cellBinding = this@MyListItemClickListener.binding as MyListItemCellBinding
                    val listItem = this@MyListItemClickListener.item
                    with(listItem) {
                        val product = item
                        PopupMenu(itemView.context, cellBinding.menuButton, Gravity.BOTTOM or Gravity.RIGHT).apply {
                            menuInflater.inflate(R.menu.item_options, menu)
                            // The store link option shows only for entries that are not free-form
                            // and whose product reports hasStoreMap as true; a null product hides
                            // it.
                            menu.findItem(R.id.storeLink).isVisible = !freeForm && product?.hasStoreMap == true
                            setOnMenuItemClickListener(
                                ShippingAddressResultListener(kind = 14, holder, listItem),
                            )
                            show()
                        }
                    }
                }
            }

            else -> {
                with(holder) {
                    // If the list has no value yet, the click is ignored.
                    val list = fragment.viewModel.myList.value ?: return@with
                    val listItem = this@MyListItemClickListener.item
                    with(listItem) {
                        item?.onClickAction(
                            view,
                            ProductActionSource.LIST,
                            fragment,
                            viewModel,
                            quantity = quantityForAddToCart,
                            shoppingList = list.fromList,
                            customProperties = customProperties,
                            configurationChoices = selectedConfigurationIds,
                            builder = { DispatchingLambda3(listItem, this@MyListItemClickListener.binding)(it) },
                        )
                    }
                }
            }
        }
    }
}
