package unnamed

import android.widget.TextView
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.text.PlatformParagraphStyle
import com.bralalin.mobile.mylists.features.starterlists.SelectStarterListFragment
import core.bralalin.list.model.StarterList
import com.bralalin.mobile.receipts.SelectCardsForReportFragment
import core.bralalin.orders.model.PurchaseHistoryTender
import core.bralalin.search.model.SearchHistoryItem
import core.bralalin.store.model.Locatable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class FunctionDispatcher(val kind:Int):Function2<Any?,Any?,Any?>{
   override fun invoke(p1:Any?,p2:Any?):Any?{
      when(kind){
         0 -> {
            val style = p2 as PlatformParagraphStyle
            @Suppress("DEPRECATION")
            return arrayListOf(style.includeFontPadding, style.emojiSupportMatch)
         }
         // Kinds 1 and 2 saved a line break's packed mask and a text motion's linearity and
         // subpixel flag, which are internal to Compose UI text; only its savers build these.
         1 -> throw ClassCastException("LineBreak's mask is internal to Compose UI text")
         2 -> throw ClassCastException("TextMotion's linearity is internal to Compose UI text")
         3 -> return (p2 as ScrollState).value
         4 -> {
            val query=p1 as CharSequence
            val histories=p2 as List<SearchHistoryItem>
            return histories.filter{ it.applies(query.toString()) }.take(10)
         }
         5 -> return SelectCardsForReportFragment.bindTenderText(p1 as TextView, p2 as PurchaseHistoryTender)
         6 -> return SelectStarterListFragment.filterLists(p1 as CharSequence, p2 as List<StarterList>)
         // Kinds 7 and 8 filled kotlinx.serialization's cache of parametrized serializers
         // through its internal lookup of the type arguments' serializers; only the library
         // builds these.
         7 -> throw ClassCastException("The parametrized serializers cache is internal to kotlinx.serialization")
         8 -> throw ClassCastException("The parametrized serializers cache is internal to kotlinx.serialization")
         9 -> return p1 == p2
         10 -> return Unit
         11 -> return Unit
         12 -> return Unit
         13 -> return Unit
         14 -> return Unit
         15 -> return Unit
         16 -> return Unit
         17 -> return Unit
         // Kind 18 saved a text field's scroller position, a class internal to Compose foundation.
         18 -> throw ClassCastException("TextFieldScrollerPosition is internal to Compose foundation")
         19 -> {
            // counts the ThreadContextElements of a context
            val element = p2 as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
               val state = p1 as? Int ?: 1
               return if (state == 0) element else state + 1
            }
            return p1
         }
         20 -> {
            // keeps the first ThreadContextElement found
            val left = p1 as ThreadContextElement<*>?
            val element = p2 as CoroutineContext.Element
            return if (left != null) {
               left
            } else if (element is ThreadContextElement<*>) {
               element
            } else {
               null
            }
         }
         else -> {
            // without a distance on the first location they compare as equal; a missing second distance counts as 0.0
            val first = p1 as Locatable
            val second = p2 as Locatable
            val distance = first.distance
            return if (distance != null) distance.compareTo(second.distance ?: 0.0) else 0
         }
      }
   }
}
