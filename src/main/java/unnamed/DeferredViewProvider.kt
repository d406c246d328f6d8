package unnamed

import android.graphics.Shader
import android.net.Uri

import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuModifierKt
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerNode
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.`BrushKt$ShaderBrush$1`
import androidx.compose.ui.node.DrawModifierNodeKt
import androidx.compose.ui.node.LayoutModifierNodeKt
import androidx.compose.ui.node.SemanticsModifierNodeKt
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.compose.ui.unit.IntOffset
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

import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt

/**
 * One provider serves many targets. kind picks the branch, and target must be the type that branch
 * casts to, or a ClassCastException is thrown.
 */
class DeferredViewProvider(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
  /**
   * Any kind outside 0 to 28 falls through to the ToolboxOptionsFragment branch.
   */
  override fun invoke(): Any? = when (kind) {
    0 -> (target as SavedVehiclesFragment).vehiclesOf()
    1 -> (target as ScrollableNode).n
    2 -> (target as SearchResultListFragment).hasCustomMeasureMode()
    // The binding is inflated with no parent, and the caller decides where its root goes.
    3 -> ActivityBusinessCategoryBinding.inflate((target as SelectBusinessCategoryActivity).layoutInflater)
    4 -> (target as SelectFilterFragment).getParentViewModel()
    5 -> (target as SelectProductCalculatorSpaceFragment).resolveProductType()
    6 -> (target as SelectProductCalculatorTypeFragment).resolveProductTypes()
    7 -> (target as SelectStarterListFragment).createViewModel()
    8 -> (target as SelectTaxIdFragment).goBack()
    9 -> AccountSettingBugReportBinding.inflate((target as SendBugReportActivity).layoutInflater)
    10 -> (target as SerialDescriptorImpl).let { PluginGeneratedSerialDescriptorKt.a(it, it.k) }
    11 -> (target as ShaderBrushSpan).run {
      val span = this
      var shader: Shader? = null
      // 9205357640488583168L is the packed value of an unspecified size
      if (span.c.value.a != 9205357640488583168L && !Size.e(span.c.value.a)) {
        // This cast requires the span's brush to be a BrushKt$ShaderBrush$1.
        shader = (span.a as `BrushKt$ShaderBrush$1`).c
      }
      shader
    }
    12 -> (target as SignUpForEmailsFragment).createViewModel()
    // This can be RecyclerView.NO_POSITION (-1) when the holder is not bound to an adapter
    // position.
    13 -> (target as BoundViewHolder).bindingAdapterPosition
    // The provider is scoped to the activity, so its view models live as long as that activity.
    14 -> ViewModelProvider(target as MelveRixActivity)
    15 -> (target as StoreChangedFragment).resolveLocalStore()
    16 -> (target as StoreLocatorFragment).createViewModel()
    17 -> (target as StoreMapActivity).run {
      val binding = StoreMapLayoutBinding.inflate(layoutInflater)
      // Without a lifecycle owner, LiveData bound in the layout would not update the views.
      binding.lifecycleOwner = this
      binding
    }
    18 -> ProjectGalleryContactFormBinding.inflate((target as SubmitProjectGalleryContactFormActivity).layoutInflater)
    19 -> SweepstakesLayoutBinding.inflate((target as SweepstakesActivity).layoutInflater)
    // Tracks the full link and its query, which is null when the link has none. The branch yields
    // Unit.
    20 -> (target as Uri).run {
      val uri = this
      QubitManager.trackDeepLink(uri.toString(), uri.query, null, null)
      Unit
    }
    21 -> TaxExemptBarcodeBinding.inflate((target as TaxExemptBarcodeActivity).layoutInflater)
    22 -> (target as TaxExemptListFragment).createAdapter()
    23 -> (target as TextAnnotatedStringNode).run {
      val node = this
      // Clears D, then calls the semantics, layout and draw helpers on the node, and yields true.
      node.D = null
      SemanticsModifierNodeKt.a(node)
      LayoutModifierNodeKt.a(node)
      DrawModifierNodeKt.a(node)
      true
    }
    24 -> (target as TextContextMenuToolbarHandlerNode).run {
      val currentValue = n
      // n chooses between the value computed from this node and TextContextMenuData.c.
      if (currentValue) TextContextMenuModifierKt.a(
          this
      ) else TextContextMenuData.c
    }
    25 -> (target as TextEntryDialogFragment).validationOf()
    26 -> IntOffset((target as IntRect).a())
    27 -> (target as TextStringSimpleNode).run {
      val node = this
      // Same steps as kind 23, but clears z on a TextStringSimpleNode.
      node.z = null
      SemanticsModifierNodeKt.a(node)
      LayoutModifierNodeKt.a(node)
      DrawModifierNodeKt.a(node)
      true
    }
    // The supplier must yield a String. The ID is logged as an attribute and also returned.
    28 -> ((target as IndexedSupplier).invoke() as String).run {
      val id = this
      logAttribute("Qubit Visitor ID" to id)
      id
    }
    else -> (target as ToolboxOptionsFragment).resolveItem()
  }
}
