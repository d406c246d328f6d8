package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.runtime.CompositionLocalMapKt
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextLayoutResult
import core.bralalin.account.model.AccountAddress
import core.bralalin.cart.CartService
import core.bralalin.cart.model.SavedForLaterLine
import core.bralalin.cart.model.ShoppingCart
import core.bralalin.cart.model.ShoppingCartLine
import core.bralalin.list.model.EventType
import core.bralalin.list.model.PrivacySetting
import core.bralalin.products.model.AvailabilityAction
import core.bralalin.products.model.ProductDetails
import core.utils.appContext
import dev.icerock.moko.resources.desc.StringDesc
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.util.CaseInsensitiveString
import io.ktor.util.TextKt
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection

/**
 * Each kind is an independent function. Kinds that only cast and return Unit still throw
 * ClassCastException on a wrong argument type.
 */
public final class LambdaSwitch(public val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (this.kind) {
            0 -> true
            1 -> {
                value as HttpsURLConnection
                Unit
            }

            2 -> {
                value as HttpURLConnection
                Unit
            }

            3 -> {
                value as Long
                Unit
            }

            4 -> {
                val annotation = value as AnnotatedString.Annotation
                // True for every annotation except one that is a ParagraphStyle.
                annotation !is ParagraphStyle
            }

            5 -> (value as CharSequence).length
            6 -> AvailabilityAction.fourthEntryLambda(value as ProductDetails)
            7 -> AvailabilityAction.thirdEntryLambda(value as ProductDetails)
            8 -> AvailabilityAction.secondEntryLambda(value as ProductDetails)
            9 -> AvailabilityAction.firstEntryLambda(value as ProductDetails)
            // putExtra returns the same Intent, so the result is the caller's intent with
            // SELECTING set to true.
            10 -> (value as Intent).putExtra("SELECTING", true)
            11 -> (value as EventType).displayName
            12 -> (value as PrivacySetting).display
            13 -> {
                val address = value as AccountAddress
                "${address.addressLine1} ${address.cityStateZip}"
            }

            14 -> {
                value as TextLayoutResult
                Unit
            }

            15 -> {
                ((value as ContentDrawScope) as LayoutNodeDrawScope).a()
                Unit
            }

            16 -> {
                value as Placeable.PlacementScope
                Unit
            }

            17 -> {
                val map = (value as CompositionLocalAccessorScope) as PersistentCompositionLocalMap
                // The map entry must hold a Context, otherwise the cast throws.
                val context = CompositionLocalMapKt.a(map, AndroidCompositionLocals_androidKt.b) as Context
                // Leanback (TV) devices get their own bring-into-view spec
                if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    BringIntoViewSpec.Companion.c
                } else {
                    BringIntoViewSpec_androidKt.b
                }
            }

            18 -> {
                SemanticsPropertiesKt.d(value as SemanticsPropertyReceiver, 0)
                Unit
            }

            19 -> (value as ShoppingCartLine).formattedTitle
            20 -> {
                (value as HttpClientConfig<*>).a(CartService.CartCountInterceptor2, ConfigLambdas(1))
                Unit
            }

            21 -> {
                val config = value as HttpRequestRetryConfig
                val condition = RetryPredicates(0)
                // Both fields are assigned on every call, replacing earlier values on the same
                // config.
                config.f = 1
                config.b = condition
                Unit
            }

            22 -> (value as StringDesc).a(appContext())
            // A null cart yields an empty list, so callers never receive null.
            23 -> (value as ShoppingCart?)?.sortedSavedLines ?: emptyList<SavedForLaterLine>()
            24 -> (value as ShoppingCart?)?.packagingChargeDictionary ?: emptyList()
            25 -> {
                value as Unit
                Unit
            }

            26 -> {
                value as Unit
                Unit
            }

            27 -> {
                value as Boolean
                Unit
            }

            28 -> (value as CaseInsensitiveString).a
            else -> TextKt.a(value as String)
        }
    }
}
