/*
 * Routes a View click to one of many handlers for account, list, registry, address, availability,
 * cart, checkout, custom product, contact and gift card screens, chosen by the kind given at
 * construction. The two Any fields carry whatever a branch needs, usually a screen object such as
 * a fragment, adapter, activity or presenter plus a binding, model or string, and each branch
 * casts them on every click. Most branches forward to a method on the screen object, sometimes
 * with the clicked view. The rest look up data, open a confirmation dialog or start navigation
 * themselves.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.address.AddressAddFragment
import com.bralalin.mobile.account.features.address.AddressModifyFragment
import com.bralalin.mobile.account.features.profile.AccountInfoFragment
import com.bralalin.mobile.account.features.profile.BusinessProfileActivity
import com.bralalin.mobile.account.features.profile.EditEmailAddressActivity
import com.bralalin.mobile.account.features.profile.EditPasswordActivity
import com.bralalin.mobile.account.features.profile.PersonalProfileActivity
import com.bralalin.mobile.cart.CartFragment
import com.bralalin.mobile.cart.CartViewModel
import com.bralalin.mobile.cart.fragment.CartPackagingChargesFragment
import com.bralalin.mobile.checkout.adapter.GiftCardsAdapter
import com.bralalin.mobile.checkout.fragment.AddGiftCardFragment
import com.bralalin.mobile.checkoutv2.adapter.GiftCardAdapterV2
import com.bralalin.mobile.checkoutv2.fragment.AddressManualEntryFragment
import com.bralalin.mobile.checkoutv2.fragment.AlternatePickupPersonFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutAddGiftCardFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutBusinessInfoFragment
import com.bralalin.mobile.checkoutv2.fragment.EnterVerificationFragment
import com.bralalin.mobile.customproducts.CustomCutFragment
import com.bralalin.mobile.customproducts.CustomProductMeasurementFragment
import com.bralalin.mobile.customproducts.CustomProductPricingFragment
import com.bralalin.mobile.databinding.ActivityAccountAddressBinding
import com.bralalin.mobile.databinding.ActivityAddItemToListsBinding
import com.bralalin.mobile.databinding.AttachmentImageLayoutBinding
import com.bralalin.mobile.databinding.CheckoutAddGiftCardBinding
import com.bralalin.mobile.databinding.CheckoutAddGiftCardBottomSheetBinding
import com.bralalin.mobile.databinding.CheckoutAlternatePickupPersonBottomSheetBinding
import com.bralalin.mobile.databinding.CheckoutBusinessInfoBottomSheetBinding
import com.bralalin.mobile.databinding.CheckoutVerificationEntryBinding
import com.bralalin.mobile.databinding.ContactVendorLayoutBinding
import com.bralalin.mobile.databinding.CustomCutBinding
import com.bralalin.mobile.databinding.CustomProductMeasurementBinding
import com.bralalin.mobile.databinding.CustomProductPricingBinding
import com.bralalin.mobile.databinding.GiftRegistryItemsLayoutHeaderBinding
import com.bralalin.mobile.databinding.GiftRegistryLandingBinding
import com.bralalin.mobile.forms.features.contactus.ContactUsActivity
import com.bralalin.mobile.giftregistry.features.GiftRegistryLandingFragment
import com.bralalin.mobile.giftregistry.features.items.GiftRegistryItemsFragment
import com.bralalin.mobile.mylists.features.manage.AddItemToListsFragment
import com.bralalin.mobile.mylists.features.manage.MyListFragment
import com.bralalin.mobile.orders.fragment.ContactVendorFragment
import com.bralalin.mobile.products.AvailabilityAdapter
import com.bralalin.mobile.rayslist.BargainDetailsFragment
import com.bralalin.mobile.search.service.SearchService
import com.melverix.Presenter
import core.bralalin.account.AccountManager
import core.bralalin.cart.model.CartItemIdentifier
import core.bralalin.cart.model.PackagingChargeLine
import core.bralalin.checkout.model.GiftCard
import core.bralalin.list.MyListManager
import core.bralalin.list.model.Registry
import core.bralalin.list.model.SimpleList
import core.bralalin.products.model.AvailabilityDetails
import core.bralalin.products.model.AvailabilitySubtitle
import core.bralalin.products.model.custom.RelatedCut
import core.utils.fromHtml

/** Click listener that routes each click to the handler selected by [kind]. */
public class DispatchingClickListener: View.OnClickListener {
    public final val `kind`: Int

    /**
     * Its type depends on kind and is checked only by the cast in onClick, so a mismatched value
     * throws ClassCastException when clicked, not when the listener is built.
     */
    public final val phase: Any

    /**
     * In kinds 0, 3, 4, 9, 10, 11, 12 and 15 this holds the object that acts and phase holds the
     * data; in every other kind the roles are reversed.
     */
    public final val extra: Any

    public constructor(kind: Int, phase: Any, extra: Any) {
    	this.`kind` = kind
    	this.phase = phase
    	this.extra = extra
    }

    /**
     * Shorthand for the bargain video cell: fixes kind at 12, taking the fragment and the URL
     * string.
     */
    public constructor(extra: BargainDetailsFragment, phase: String) {
    	this.`kind` = 12
    	this.extra = extra
    	this.phase = phase
    }

    public override fun onClick(v: View) {
    	when (this.`kind`) {
    		0 -> {
    			// Opens the editor that matches the clicked account entry's label
    			val label = phase as String
    			val fragment = extra as AccountInfoFragment
    			// Labels are lowercased so matching ignores case, and the checks run in this
    			// order, so a label containing both "email" and "password" opens the email editor.
    			if (label.lowercase().contains("email")) {
    				fragment.startPresenter(EditEmailAddressActivity::class.java, null)
    			} else if (label.lowercase().contains("password")) {
    				fragment.startPresenter(EditPasswordActivity::class.java, null)
    			} else if (label.lowercase().contains("change")) {
    				fragment.convertAccount()
    			} else if (label.lowercase().contains("delete")) {
    				fragment.deleteAccount()
    			} else if (AccountManager.isBusinessAccount()) {
    				fragment.startPresenter(BusinessProfileActivity::class.java, null)
    			} else {
    				fragment.startPresenter(PersonalProfileActivity::class.java, null)
    			}
    		}
    		// The fragment is brought into scope with with() so checkBalance can be called on the
    		// binding with the fragment as its receiver context.
    		1 -> with(phase as AddGiftCardFragment) { (extra as CheckoutAddGiftCardBinding).checkBalance() }
    		2 -> (phase as AddItemToListsFragment).onAddClicked(extra as ActivityAddItemToListsBinding)
    		3 -> {
    			val list = phase as SimpleList
    			val fragment = extra as AddItemToListsFragment
    			val id = list.id
    			// A list without an id is ignored, so the click does nothing.
    			if (id != null) {
    				fragment.navigateToList(id)
    			}
    		}
    		4 -> {
    			val listId = phase as String
    			val presenter = extra as Presenter
    			// Reads the current value of listsFlow once; if no list has this id, nothing
    			// opens.
    			val list = MyListManager.listsFlow.value.firstOrNull { it.id == listId }
    			if (list != null) {
    				presenter.startPresenter(MyListFragment::class.java, bundleOf("MY_LIST" to list))
    			}
    		}
    		5 -> {
    			val presenter = phase as Presenter
    			// Re-keys the Registry found under "REGISTRY" in extra as "registrySearchResult";
    			// if the bundle lacks it, BundleCompat.getParcelable returns null and null is
    			// passed on.
    			presenter.startPresenter(
    				GiftRegistryItemsFragment::class.java,
    				bundleOf("registrySearchResult" to BundleCompat.getParcelable(extra as Bundle, "REGISTRY", Registry::class.java))
    			)
    		}
    		6 -> (phase as AddressAddFragment).addAddress(extra as ActivityAccountAddressBinding)
    		7 -> (phase as AddressManualEntryFragment).addAddress(extra as ActivityAccountAddressBinding)
    		8 -> (phase as AddressModifyFragment).saveModifiedAddress(extra as ActivityAccountAddressBinding)
    		9 -> (extra as AlternatePickupPersonFragment).onSaveClicked(phase as CheckoutAlternatePickupPersonBottomSheetBinding, v)
    		10 -> {
    			val details = phase as AvailabilityDetails
    			val adapter = extra as AvailabilityAdapter
    			val additionalInfo = details.additionalInfo
    			// No dialog appears unless additionalInfo is present and fromHtml returns a
    			// non-null result.
    			if (additionalInfo != null) {
    				val spanned = fromHtml(additionalInfo)
    				if (spanned != null) {
    					adapter.navigator.makeDialog(details.title, spanned).show(null)
    				}
    			}
    		}
    		11 -> {
    			// Opens the content category if there is one, else shows the additional information
    			val subtitle = phase as AvailabilitySubtitle
    			val navigator = (extra as AvailabilityAdapter).navigator
    			if (subtitle.contentCategoryId != null) {
    				// The property is read again into a local so the non-null value can be passed
    				// on.
    				val contentCategoryId = subtitle.contentCategoryId
    				if (contentCategoryId != null) {
    					SearchService.openCategory(navigator, contentCategoryId)
    				}
    			} else {
    				val additionalInformation = subtitle.additionalInformation
    				// Unlike kind 10, this dialog is shown even without additional information,
    				// with a null title and possibly a null message.
    				navigator.makeDialog(null, if (additionalInformation != null) fromHtml(additionalInformation) else null).show(null)
    			}
    		}
    		// A bargain's video cell: its URL opens as links do (an .mp4 in the player).
    		12 -> SearchService.handleUrlString(extra as BargainDetailsFragment, phase as String)
    		13 -> CartFragment.reAddRemovedLine(phase as CartFragment, extra as CartItemIdentifier, v)
    		14 -> {
    			val fragment = phase as CartPackagingChargesFragment
    			val item = extra as PackagingChargeLine
    			val viewModel: CartViewModel = fragment.viewModel
    			// The charge is removed by the line's id, with the fragment passed to the view
    			// model alongside it.
    			viewModel.removePackagingCharge(fragment, item.id)
    		}
    		15 -> {
    			val categoryId = phase as String
    			val fragment = extra as CartPackagingChargesFragment
    			// The packaging charges fragment itself is passed as the navigator for the
    			// category search.
    			SearchService.openCategory(fragment, categoryId)
    		}
    		16 -> (phase as CheckoutAddGiftCardFragment).onSubmitClicked(extra as CheckoutAddGiftCardBottomSheetBinding, v)
    		17 -> (phase as CheckoutBusinessInfoFragment).onSaveClick(extra as CheckoutBusinessInfoBottomSheetBinding, v)
    		18 -> {
    			// Drops the attachment and removes its layout from the form
    			val activity = phase as ContactUsActivity
    			val binding = extra as AttachmentImageLayoutBinding
    			// selectedMedia and the children of attachmentsLayout must stay in the same order,
    			// since an index found in the layout is used on the list.
    			val attachments = activity.selectedMedia
    			val attachmentLayout = binding.attachmentContainer
    			// The attachment to drop is found by attachmentLayout's position inside the form's
    			// attachments layout, and it is removed before that layout is detached from the form.
    			attachments.removeAt(activity.contactUsBinding.attachmentsLayout.indexOfChild(attachmentLayout))
    			activity.contactUsBinding.attachmentsLayout.removeView(attachmentLayout)
    		}
    		19 -> (phase as ContactVendorFragment).submitComments(extra as ContactVendorLayoutBinding)
    		20 -> (phase as CustomCutFragment).addToCartAction(extra as CustomCutBinding)
    		21 -> {
    			val fragment = phase as CustomCutFragment
    			val relatedCut = extra as RelatedCut
    			val model = fragment.viewModel
    			val lineId = relatedCut.lineId
    			// Removes the related cut (quantity 0 removes its cart line by lineId) through the
    			// fragment's view model.
    			model.updateCutQuantity(v, relatedCut, 0)
    		}
    		// Kinds 22 to 24 also pass the clicked view to their handler.
    		22 -> (phase as CustomProductMeasurementFragment).onFinalizeClicked(extra as CustomProductMeasurementBinding, v)
    		23 -> (phase as CustomProductPricingFragment).onAddToCartClicked(extra as CustomProductPricingBinding, v)
    		24 -> (phase as EnterVerificationFragment).onSubmitClick(extra as CheckoutVerificationEntryBinding, v)
    		25 -> {
    			val adapter = phase as GiftCardAdapterV2
    			val card = extra as GiftCard
    			// Builds the dialog with no title and passes the presenter into removeGiftCard;
    			// kind 26 below uses a title and omits the presenter.
    			val builder = adapter.presenter.makeDialog(null, R.string.remove_gift_card_message)
    			builder.setNegativeButton(R.string.search_delete)
    			// The card is removed only when the dialog callback reports BUTTON_POSITIVE; any
    			// other button leaves it in place.
    			builder.show { if (it == DialogInterface.BUTTON_POSITIVE) adapter.viewModel.removeGiftCard(adapter.presenter, card) }
    		}
    		26 -> {
    			val adapter = phase as GiftCardsAdapter
    			val card = extra as GiftCard
    			// Same confirmation flow as kind 25, but through the adapter's payment host and
    			// titled with R.string.are_you_sure.
    			val builder = adapter.payment.makeDialog(R.string.are_you_sure, R.string.remove_gift_card_message)
    			builder.setNegativeButton(R.string.search_delete)
    			builder.show { if (it == DialogInterface.BUTTON_POSITIVE) adapter.viewModel.removeGiftCard(card) }
    		}
    		// Here extra is the Registry being edited, not a binding.
    		27 -> (phase as GiftRegistryItemsFragment).onEditClicked(extra as Registry, v)
    		// After this, every remaining kind value, negative or above 28, falls to the registry
    		// landing handler.
    		28 -> (phase as GiftRegistryItemsFragment).showHideBarcode(extra as GiftRegistryItemsLayoutHeaderBinding)
    		else -> (phase as GiftRegistryLandingFragment).onClickFindButton(extra as GiftRegistryLandingBinding)
    	}
    }
}
