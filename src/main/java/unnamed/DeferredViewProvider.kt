/*
 * Maps an integer kind to one deferred lookup on a target passed as Any. Each branch casts the
 * target to the type it expects and returns a result: an inflated view binding, a view model, a
 * bundle value, a flag, a position, or Unit for calls made only for their effect. A target of the
 * wrong type for its kind fails with ClassCastException at the cast, and kinds 1, 11 and 24 always
 * throw. No state is kept between calls, so each invoke repeats its work.
 */
package unnamed

import android.net.Uri

import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.unit.IntRect
import androidx.lifecycle.ViewModelProvider

import com.bralalin.mobile.account.features.StoreChangedFragment
import com.bralalin.mobile.account.features.profile.SelectBusinessCategoryActivity
import com.bralalin.mobile.account.features.profile.SendBugReportActivity
import com.bralalin.mobile.checkout.fragment.SelectTaxIdFragment
import com.bralalin.mobile.databinding.AccountSettingBugReportBinding
import com.bralalin.mobile.databinding.ActivityBusinessCategoryBinding
import com.bralalin.mobile.databinding.ProjectGalleryContactFormBinding
import com.bralalin.mobile.databinding.StoreMapLayoutBinding
import com.bralalin.mobile.databinding.SweepstakesLayoutBinding
import com.bralalin.mobile.databinding.TaxExemptBarcodeBinding
import com.bralalin.mobile.mylists.features.starterlists.SelectStarterListFragment
import com.bralalin.mobile.orderpickup.SavedVehiclesFragment
import com.bralalin.mobile.preferencecenter.SignUpForEmailsFragment
import com.bralalin.mobile.productcalculator.SelectProductCalculatorSpaceFragment
import com.bralalin.mobile.productcalculator.SelectProductCalculatorTypeFragment
import com.bralalin.mobile.productcalculator.ToolboxOptionsFragment
import com.bralalin.mobile.projectgallery.SubmitProjectGalleryContactFormActivity
import com.bralalin.mobile.search.features.SearchBaseFragment
import com.bralalin.mobile.search.features.SelectFilterFragment
import com.bralalin.mobile.search.features.search.SearchResultListFragment
import com.bralalin.mobile.store.features.locator.StoreLocatorFragment
import com.bralalin.mobile.storemapping.StoreMapActivity
import com.bralalin.mobile.sweepstakes.SweepstakesActivity
import com.bralalin.mobile.view.BoundViewHolder
import com.bralalin.mobile.wallet.features.taxexempt.TaxExemptBarcodeActivity
import com.bralalin.mobile.wallet.features.taxexempt.TaxExemptListFragment
import com.melverix.MelveRixActivity
import com.melverix.TextEntryDialogFragment

import core.bralalin.utils.logAttribute
import core.bralalin.utils.qubit.QubitManager

import kotlinx.serialization.descriptors.SerialDescriptor
import androidx.core.os.BundleCompat
import core.bralalin.utils.validation.ValidationFields
import core.bralalin.orders.model.PickUpVehicle

class DeferredViewProvider(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    // Reads the "vehicleList" parcelable list from the fragment's extras as PickUpVehicle items;
    // BundleCompat yields null when the key is absent.
    0 -> BundleCompat.getParcelableArrayList((target as SavedVehiclesFragment).extras, "vehicleList", PickUpVehicle::class.java)
    // Kinds 1, 11 and 24 read members of Compose nodes and spans that are internal to the library
    // (its scrollable node, shader brush span and text context menu node), which only the library
    // creates and no public member reads.
    1 -> throw ClassCastException("ScrollableNode is internal to Compose foundation")
    // True if the extras hold either key; extras that hold neither, including empty extras, give
    // false.
    2 -> (target as SearchResultListFragment).extras.let { it.containsKey("PRIMARY") || it.containsKey("SECONDARY") }
    3 -> ActivityBusinessCategoryBinding.inflate((target as SelectBusinessCategoryActivity).layoutInflater)
    // The parent fragment must be a SearchBaseFragment, or the cast throws. Returning the parent's
    // view model lets the filter screen share state with the search screen.
    4 -> ((target as SelectFilterFragment).parentFragment as SearchBaseFragment<*>).viewModel
    5 -> (target as SelectProductCalculatorSpaceFragment).resolveProductType()
    6 -> (target as SelectProductCalculatorTypeFragment).resolveProductTypes()
    7 -> (target as SelectStarterListFragment).createViewModel()
    8 -> SelectTaxIdFragment.goBack(target as SelectTaxIdFragment)
    9 -> AccountSettingBugReportBinding.inflate((target as SendBugReportActivity).layoutInflater)
    // The descriptor's hash of its name, elements and type parameters.
    10 -> (target as SerialDescriptor).hashCode()
    11 -> throw ClassCastException("ShaderBrushSpan is internal to Compose UI text")
    12 -> (target as SignUpForEmailsFragment).viewModel
    13 -> (target as BoundViewHolder<*>).bindingAdapterPosition
    // Builds a provider scoped to the activity as its ViewModelStoreOwner. It creates no view
    // model by itself.
    14 -> ViewModelProvider(target as MelveRixActivity)
    15 -> (target as StoreChangedFragment).localStore
    16 -> (target as StoreLocatorFragment<*>).createViewModel()
    17 -> (target as StoreMapActivity).run {
      val binding = StoreMapLayoutBinding.inflate(layoutInflater)
      // Setting the activity as lifecycle owner lets LiveData expressions in the layout update
      // while the activity is active.
      binding.lifecycleOwner = this
      binding
    }
    18 -> ProjectGalleryContactFormBinding.inflate((target as SubmitProjectGalleryContactFormActivity).layoutInflater)
    19 -> SweepstakesLayoutBinding.inflate((target as SweepstakesActivity).layoutInflater)
    20 -> (target as Uri).run {
      val uri = this
      // Passes the full link and its query string, which is null when the link has none, and null
      // for the last two arguments.
      QubitManager.trackDeepLink(uri.toString(), uri.query, null, null)
      Unit
    }
    21 -> TaxExemptBarcodeBinding.inflate((target as TaxExemptBarcodeActivity).layoutInflater)
    22 -> (target as TaxExemptListFragment).adapter
    // Kinds 23 and 27: a text node (annotated or simple string) asks for new semantics, layout and
    // drawing, and yields true. The node's own cached layout is internal to Compose and is rebuilt
    // by the new measure.
    23 -> target.run {
      (this as SemanticsModifierNode).invalidateSemantics()
      (this as LayoutModifierNode).invalidateMeasurement()
      (this as DrawModifierNode).invalidateDraw()
      true
    }
    24 -> throw ClassCastException("TextContextMenuToolbarHandlerNode is internal to Compose foundation")
    // requireArguments throws IllegalStateException if the fragment has no arguments. A missing
    // "validation" entry gives null.
    25 -> BundleCompat.getSerializable((target as TextEntryDialogFragment).requireArguments(), "validation", ValidationFields::class.java)
    // The offset of the left and top edges: IntRect(2, 3, 10, 20) gives IntOffset(2, 3).
    26 -> (target as IntRect).topLeft
    27 -> target.run {
      (this as SemanticsModifierNode).invalidateSemantics()
      (this as LayoutModifierNode).invalidateMeasurement()
      (this as DrawModifierNode).invalidateDraw()
      true
    }
    // The target's result must be a String, or the cast throws. The id is logged as an attribute
    // and then returned unchanged.
    28 -> ((target as IndexedSupplier).invoke() as String).run {
      val id = this
      logAttribute("Qubit Visitor ID" to id)
      id
    }
    else -> (target as ToolboxOptionsFragment).resolveItem()
  }
}
