/*
 * Each instance runs one fixed case, chosen by the `$id` it was built with, and casts its single
 * argument to the type that case expects. A wrong argument type ends in a ClassCastException. The
 * cases either forward to preference-center toast helpers, build or filter lists of apps, cards
 * and tenders, give labels for a transaction-report screen, or rebuild Compose text values from
 * saved primitives. Kinds 19, 20, 23, 27 and any id above 28 always throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import com.bralalin.mobile.preferencecenter.PreferenceCenterBottomSheet
import com.bralalin.mobile.preferencecenter.PreferenceCenterFragment
import com.bralalin.mobile.receipts.ReceiptLookupType
import com.bralalin.mobile.receipts.RequestTransactionReportViewModel
import core.bralalin.account.model.GuestAccount
import core.bralalin.orders.model.PurchaseHistoryTender
import core.bralalin.orders.model.tenderDisplaysAsCommaDelimitedString
import core.bralalin.products.model.ProductActionSource
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.Promotion
import core.bralalin.wallet.model.CreditCard
import core.bralalin.wallet.model.sorted
import core.utils.formatLocalDate
import core.utils.isNotEmpty
import kotlinx.datetime.LocalDate

class MultiCaseLambda(private val `$id`: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = when (`$id`) {
    // The argument must be Unit, and whatever the toast helper returns is passed back to the
    // caller.
    0 -> PreferenceCenterBottomSheet.showDateSavedToast(p1 as Unit)
    1 -> PreferenceCenterBottomSheet.showPostalSavedToast(p1 as Unit)
    // The label's semantics are cleared and nothing is set in their place.
    2 -> { p1 as SemanticsPropertyReceiver; Unit }
    3 -> PreferenceCenterFragment.showDateSavedToast(p1 as Unit)
    4 -> PreferenceCenterBottomSheet.showPostalSavedToast(p1 as Unit)
    5 -> PreferenceCenterFragment.showDateSavedToast(p1 as Unit)
    6 -> { p1 as SemanticsPropertyReceiver; Unit }
    7 -> {
      val context = p1 as Context
      // Text-processing activities of this app, or exported ones the app is allowed to start
      context.packageManager
          .queryIntentActivities(Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)
          .asIterable().filter { resolveInfo ->
              context.packageName == resolveInfo.activityInfo.packageName || (resolveInfo.activityInfo.exported && (resolveInfo.activityInfo.permission == null
                  || context.checkSelfPermission(resolveInfo.activityInfo.permission) == PackageManager.PERMISSION_GRANTED))
            }
    }
    8 -> ProductDetails.boldPromotionTitle(p1 as Promotion)
    9 -> {
      p1 as ProductDetails
      Unit
    }
    // A null product gives null rather than an action type.
    10 -> (p1 as ProductDetails?)?.actionType(ProductActionSource.PRODUCT_DETAILS)
    11 -> (p1 as PurchaseHistoryTender).displayText
    // A null account or a null card list gives an empty list, and cards whose vantivToken fails
    // isNotEmpty are dropped before sorting.
    12 -> (p1 as GuestAccount?)?.creditCardDTOs?.filter { it.vantivToken.isNotEmpty() }?.sorted(false)
        ?: emptyList<CreditCard>()
    // A type that is not in orderedTypes gives -1.
    13 -> ReceiptLookupType.orderedTypes.indexOf(p1 as ReceiptLookupType)
    // Same null handling as kind 12, but every card is kept and each one is wrapped as a tender.
    14 -> (p1 as GuestAccount?)?.creditCardDTOs?.sorted(false)?.map { PurchaseHistoryTender(it) } ?: emptyList<PurchaseHistoryTender>()
    // A null date shows the placeholder label instead of a formatted date; kind 16 does the same
    // for the other end of the range.
    15 -> (p1 as LocalDate?)?.formatLocalDate(RequestTransactionReportViewModel.dateFormat) ?: "To"
    16 -> (p1 as LocalDate?)?.formatLocalDate(RequestTransactionReportViewModel.dateFormat) ?: "From"
    // If the helper returns null the label is "No cards selected"; otherwise " selected" is
    // appended, so a result "A, B" becomes "A, B selected".
    17 -> (p1 as List<PurchaseHistoryTender>).tenderDisplaysAsCommaDelimitedString(4)?.plus(" selected") ?: "No cards selected"
    // Gives back its argument unchanged.
    18 -> p1
    // Kinds 19, 20, 23, 27 and the else case restored Compose text's saved values (link styles, annotated
    // strings, text indents, shadows, link annotations) through its savers, which are private to Compose
    // ui-text; only Compose's own saving builds these.
    19 -> throw ClassCastException("The span style saver is internal to Compose ui-text")
    20 -> throw ClassCastException("The annotation range saver is internal to Compose ui-text")
    // The saved Int is taken as the decoration's mask.
    21 -> TextDecoration(p1 as Int)
    // The list is read as scaleX then skewX, so [1.5, 0.2] gives a transform with scaleX 1.5 and
    // skewX 0.2; a list with fewer than two entries throws.
    22 -> (p1 as List<Float>).run { TextGeometricTransform(this[0], this[1]) }
    23 -> throw ClassCastException("The text unit saver is internal to Compose ui-text")
    24 -> FontWeight(p1 as Int)
    25 -> BaselineShift(p1 as Float)
    // The list is read as start then end, so [2, 5] gives TextRange(2, 5).
    26 -> (p1 as List<Any>).run { TextRange(this[0] as Int, this[1] as Int) }
    27 -> throw ClassCastException("The colour and offset savers are internal to Compose ui-text")
    // A false value stands for an unspecified unit, and any other value must be a list holding the
    // value as a Float followed by its TextUnitType.
    28 -> when (p1) {
        false -> TextUnit.Unspecified
        else -> (p1 as List<Any>).run { TextUnit(this[0] as Float,
            this[1] as TextUnitType) }
      }
    else -> throw ClassCastException("The link styles saver is internal to Compose ui-text")
  }
}
