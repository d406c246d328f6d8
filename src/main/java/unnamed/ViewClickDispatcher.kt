/*
 * Serves as a click listener whose action is picked by an integer fixed at construction. Each
 * click casts the stored target and argument to the types that branch needs. Most branches forward
 * the click to a fragment, activity, adapter or popup, some passing the clicked view along. Others
 * send a request whose response goes to a separate callback object, or launch a screen for a
 * result. Every kind not matched by 0 to 14 takes the last branch, which launches the subcategory
 * picker.
 */
package unnamed

import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.profile.BusinessProfileActivity
import com.bralalin.mobile.cart.fragment.UpdateProtectionPlanFragment
import com.bralalin.mobile.databinding.ActivityBarcodeSecurityBinding
import com.bralalin.mobile.databinding.StoreLocatorStartBinding
import com.bralalin.mobile.databinding.TextMessageInputBinding
import com.bralalin.mobile.preferencecenter.TextMessageFragment
import com.bralalin.mobile.products.StoreInventoryAdapter
import com.bralalin.mobile.products.TextVariationPreviewAdapter
import com.bralalin.mobile.products.VariationsAdapter
import com.bralalin.mobile.products.VariationsOverviewAdapter
import com.bralalin.mobile.projectgallery.SubmitProjectGalleryFormActivity
import com.bralalin.mobile.receipts.TransactionReportsAdapter
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.store.features.locator.StoreLocatorFragment
import com.bralalin.mobile.store.features.map.StoreMapPopup
import com.bralalin.mobile.utils.biometrics.VerifyCredentialsFragment
import com.bralalin.mobile.utils.downloadFile
import com.bralalin.mobile.wallet.features.taxexempt.TaxExemptBarcodeActivity
import com.bralalin.mobile.wallet.features.taxexempt.TaxExemptListFragment
import com.bralalin.mobile.weeklyads.WeeklyAdListFragment
import com.melverix.sendRequestDefault
import core.bralalin.account.model.BusinessCategory
import core.bralalin.cart.model.ProtectionPlan
import core.bralalin.orders.ReceiptService
import core.bralalin.orders.model.getDownloadFileName
import core.bralalin.products.model.StoreInventory
import core.bralalin.products.model.VariationValue
import core.bralalin.products.model.Variations
import core.bralalin.store.StoreDetailsService
import core.bralalin.store.model.Locatable
import core.bralalin.store.model.StoreDetails
import core.bralalin.wallet.model.TaxExemptCertificate
import core.bralalin.weeklyads.WeeklyAdsService
import core.bralalin.weeklyads.model.AdListInformation
import core.utils.getAppContext
import core.utils.toList

/**
 * Click listener that runs one of several click handlers, chosen by [kind].
 */
class ViewClickDispatcher(
    val kind: Int,
    val target: Any?,
    val arg1: Any?
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (kind) {
        0 -> {
    val item  = target as StoreInventory
    val adapter = arg1 as StoreInventoryAdapter
    // The response is delivered to a SwitchCallback that holds the adapter, not handled inside
    // this click.
    StoreDetailsService.GetStoreDetails(item.storeId)
        .sendRequestDefault(
            SwitchCallback(adapter, 23)
        )
}
        1 -> {
    val storeLocatorFragment = target as StoreLocatorFragment<*>
    val binding = arg1 as StoreLocatorStartBinding
    storeLocatorFragment.startSearch(binding)
}
        2 -> {
    val storeMapPopup = target as StoreMapPopup
    val store = arg1 as Locatable
    // The clicked view goes along with the store, and branch 3 does the same for the details
    // button.
    storeMapPopup.onDirectionsClicked(store, v)
}
        3 -> {
    val storeMapPopup = target as StoreMapPopup
    val store = arg1 as StoreDetails
    storeMapPopup.onDetailsClicked(store, v)
}
        4 -> {
    val activity = target as SubmitProjectGalleryFormActivity
    val imageBtn = arg1 as TextView
    // The view removed is the TextView captured at construction, which need not be the clicked
    // view v.
    activity.binding.imageContainer.removeView(imageBtn)
}
        5 -> {
    val fragment = target as TaxExemptListFragment
    val certificate = arg1 as TaxExemptCertificate
    // bundleOf stores the certificate under "cert" by its runtime type and throws
    // IllegalArgumentException for a type a Bundle cannot hold.
    fragment.startPresenter(TaxExemptBarcodeActivity::class.java, bundleOf("cert" to certificate))
}
        6 -> {
    val binding = target as TextMessageInputBinding
    val fragment = arg1 as TextMessageFragment
    TextMessageFragment.onTextMessageInputClick(binding, fragment, v)
}
        7 -> {
    val adapter = target as TextVariationPreviewAdapter
    val value = arg1 as VariationValue
    adapter.onClick(value, adapter.parent.requireActivity())
}
        8 -> {
    // The row position is looked up when the click happens.
    val indexProvider = target as () -> Int
    val adapter = arg1 as TransactionReportsAdapter
    val position = indexProvider()
    // The export request is split into its URL and body before any file name is known.
    val (url, body) = ReceiptService.downloadRequestFor(adapter.getItem(position).exportId)
    // If items is null, or no file name is found for the position, the return in the argument list
    // leaves onClick before downloadFile runs. The request has already been built by that point.
    adapter.presenter.downloadFile(
        url,
        adapter.items?.getDownloadFileName(position) ?: return,
        body
    )
}
        9 -> {
    @Suppress("UNCHECKED_CAST")
    val listContext = target as List<ProtectionPlan>
    val fragment = arg1 as UpdateProtectionPlanFragment
    UpdateProtectionPlanFragment.onPlanClick(listContext, fragment, v)
}
        10 -> {
    val variationValue = target as VariationValue
    val adapter = arg1 as VariationsAdapter
    // Tapping the already selected value reports null, and any other value reports itself. For
    // example, with currentItemId 42, a value with itemId 42 sends null. The notice toast appears
    // only when a different, defaulted value is picked.
    if (variationValue.itemId == adapter.currentItemId) adapter.listener.variationClicked(null)
    else {
        adapter.listener.variationClicked(variationValue)
        if (variationValue.defaulted) Toast.makeText(getAppContext(), R.string.variation_defaulted_notice, Toast.LENGTH_LONG).show()
    }
}
        11 -> {
    val variations = target as Variations
    val adapter = arg1 as VariationsOverviewAdapter
    // With no help category id, the click does nothing.
    variations.variationHelpCategoryId?.let { SearchService.openCategory(adapter.fragment, it) }
}
        12 -> {
    val fragment = target as VerifyCredentialsFragment
    val binding = arg1 as ActivityBarcodeSecurityBinding
    fragment.validate(binding)
}
        13 -> {
    val pos = target as AdListInformation
    val fragment = arg1 as WeeklyAdListFragment
    // The flyer response goes to a DispatchingLambda that holds the fragment and the same ad
    // information.
    WeeklyAdsService.FlyerInformationRequest(pos).toList().sendRequestDefault(DispatchingLambda(28, fragment, pos))
}
        14 -> {
    val fragment = target as BusinessProfileActivity
    // Because of erasure, this cast checks only that the argument is a List, not the type of its
    // elements.
    val businessCategories = arg1 as List<BusinessCategory>
    // Kind 14 and the fallback share the target type and differ in launcher and payload. Kind 14
    // passes the whole category list to the category launcher, and the fallback passes one
    // category to the subcategory launcher.
    fragment.launchForResult(fragment.categoryLauncher, MultiActionFunction(businessCategories, 0))
}
        else -> {
    val fragment = target as BusinessProfileActivity
    val category = arg1 as BusinessCategory
    fragment.launchForResult(fragment.subcategoryLauncher, CategoryResultCallback(15, category, fragment))
}
        }
    }
}
