package unnamed

import android.widget.TextView
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextMotion
import com.bralalin.mobile.mylists.features.starterlists.SelectStarterListFragment
import core.bralalin.list.model.StarterList
import com.bralalin.mobile.receipts.SelectCardsForReportFragment
import core.bralalin.orders.model.PurchaseHistoryTender
import core.bralalin.search.model.SearchHistoryItem
import core.bralalin.store.model.Locatable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.modules.SerializersModuleKt
import kotlin.reflect.KClass

class FunctionDispatcher(val kind:Int):Function2<Any?,Any?,Any?>{
   override fun invoke(p1:Any?,p2:Any?):Any?{
      when(kind){
         0 -> return arrayListOf((p2 as PlatformParagraphStyle).a, EmojiSupportMatch())
         1-> {
            val it = p2 as LineBreak
            return it.a
         }
         2-> {
            val it = p2 as TextMotion
            return arrayListOf(TextMotion.Linearity(it.a), it.b)
         }
         3 -> return (p2 as ScrollState).f()
         4 -> {
            val query=p1 as CharSequence
            val histories=p2 as List<SearchHistoryItem>
            return histories.filter{ it.applies(query.toString()) }.take(10)
         }
         5 -> return SelectCardsForReportFragment.bindTenderText(p1 as TextView, p2 as PurchaseHistoryTender)
         6 -> return SelectStarterListFragment.filterLists(p1 as CharSequence, p2 as List<StarterList>)
         7 -> {
            val kc = p1 as KClass<*>
            val types = p2 as List<*>
            val serializers = SerializersKt.e(SerializersModuleKt.a, types, true)!!
            return SerializersKt.a(kc, serializers, TypeArgumentSupplier(types, 0))
         }
         8 -> {
            val kc = p1 as KClass<*>
            val types = p2 as List<*>
            val serializers = SerializersKt.e(SerializersModuleKt.a, types, true)!!
            val serializer = SerializersKt.a(kc, serializers, TypeArgumentSupplier(types, 1))
            return if (serializer != null) BuiltinSerializersKt.c(serializer) else null
         }
         9 -> return p1 == p2
         10 -> return Unit
         11 -> return Unit
         12 -> return Unit
         13 -> return Unit
         14 -> return Unit
         15 -> return Unit
         16 -> return Unit
         17 -> return Unit
         18 -> with(p2 as TextFieldScrollerPosition){return listOf(a(), (f as SnapshotMutableStateImpl<*>).value == Orientation.Vertical)}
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
