/*
 * Collects many small, unrelated one-argument lambdas in one Function1, with the integer kind
 * picking which one runs. The lambdas include predicates, callbacks that only check their
 * argument's type, property reads, product URL building, an Intent flag and a Ktor client setup
 * step. Each kind casts its argument to the type it expects, so a wrong type throws
 * ClassCastException and a null passed to a non-null cast throws NullPointerException. The kinds
 * whose types are internal to their libraries throw ClassCastException whatever they receive.
 */
package unnamed

import android.content.Intent
import androidx.compose.ui.layout.Placeable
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
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection

public final class LambdaSwitch(public val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (this.kind) {
            // Ignores its argument and always returns true.
            0 -> true
            1 -> {
                // Kinds 1, 2, 3, 14, 16, 25, 26 and 27 return Unit after only a type check, so
                // they act as no-op callbacks that still fail fast on an argument of the wrong
                // type.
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
                val annotation = value
                // True for any value that is not a ParagraphStyle, including null, so a SpanStyle
                // gives true and a ParagraphStyle gives false.
                annotation !is ParagraphStyle
            }

            // Returns the character count, so "abc" gives 3.
            5 -> (value as CharSequence).length
            // The page paths of the actions that have one, last to first.
            6 -> requireNotNull(AvailabilityAction.STORE_DETAIL.urlBuilder)(value as ProductDetails)
            // For kinds 6 to 9, requireNotNull throws IllegalArgumentException when that action
            // has no urlBuilder; otherwise the builder is applied to the product details and its
            // result is returned.
            7 -> requireNotNull(AvailabilityAction.STORE_AVAIL.urlBuilder)(value as ProductDetails)
            8 -> requireNotNull(AvailabilityAction.GIFT_CARD.urlBuilder)(value as ProductDetails)
            9 -> requireNotNull(AvailabilityAction.PROMPT_STORE.urlBuilder)(value as ProductDetails)
            // putExtra returns the same Intent, so the lambda returns the caller's Intent with
            // SELECTING set to true.
            10 -> (value as Intent).putExtra("SELECTING", true)
            11 -> (value as EventType).displayName
            12 -> (value as PrivacySetting).display
            13 -> {
                // Joins the first address line and the city/state/zip with one space; if either
                // property is nullable, a null part prints as the text null.
                val address = value as AccountAddress
                "${address.addressLine1} ${address.cityStateZip}"
            }

            14 -> {
                value as TextLayoutResult
                Unit
            }

            // Kinds 15, 17, 18, 21, 28 and the last run on members that are internal to their
            // libraries (Compose UI's draw scope and composition locals, its semantics setters,
            // Ktor's retry condition and case-insensitive strings); only the libraries build these
            // lambdas, and nothing in the app does.
            15 -> throw ClassCastException("LayoutNodeDrawScope is internal to Compose UI")

            16 -> {
                value as Placeable.PlacementScope
                Unit
            }

            17 -> throw ClassCastException("PersistentCompositionLocalMap is internal to Compose runtime")
            18 -> throw ClassCastException("The semantics property setter is internal to Compose UI")

            19 -> (value as ShoppingCartLine).formattedTitle
            // Installs the cart count interceptor into the Ktor client being configured and then
            // returns Unit.
            20 -> {
                (value as HttpClientConfig<*>).install(CartService.CartCountInterceptor)
                Unit
            }

            21 -> throw ClassCastException("HttpRequestRetryConfig's retry condition is internal to the Ktor client")
            // Resolves the StringDesc to text using the application context.
            22 -> (value as StringDesc).toString(appContext)
            // A null cart gives an empty list rather than null.
            23 -> (value as ShoppingCart?)?.sortedSavedLines ?: emptyList<SavedForLaterLine>()
            // orEmpty turns both a null cart and a null dictionary into an empty result.
            24 -> (value as ShoppingCart?)?.getPackagingChargeDictionary().orEmpty()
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

            28 -> throw ClassCastException("CaseInsensitiveString is internal to Ktor")
            else -> throw ClassCastException("String.caseInsensitive is internal to Ktor")
        }
    }
}
