/*
 * A one-argument function object whose caseIndex, fixed at construction, picks one of many
 * unrelated branches: date-time format steps, JSON and serial descriptor setup, byte channel and
 * HTTP call checks, intents, toasts and fragment callbacks. Each branch first casts p1 to the type
 * it expects, so a wrong argument throws ClassCastException. Cases 27 and 28 work as a pair: 27
 * installs request retry and hands its config to a new instance with index 28.
 */
package unnamed

import android.content.Intent
import android.widget.Toast

import com.bralalin.mobile.checkout.OrderConfirmationFragment
import com.bralalin.mobile.checkoutv2.fragment.OrderConfirmationFragmentV2
import com.bralalin.mobile.orders.fragment.MyOrderDetailsFragment
import com.bralalin.mobile.preferencecenter.PreferenceCenterBottomSheet

import core.bralalin.account.AccountManager
import core.bralalin.checkout.model.OrderConfirmationResponse
import core.bralalin.orders.model.SocDetail
import core.bralalin.products.model.ProductDetails
import core.utils.getAppContext

import io.ktor.client.HttpClientConfig
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.isSaved
import io.ktor.util.GZipEncoder
import io.ktor.utils.io.ByteReadChannel

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.char
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonBuilder
import core.utils.htmlToPlainText

class MultiLambdaRouter(
    val caseIndex: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                p1 as DateTimeFormatBuilder.WithTime
                Unit
            }
            1 -> {
                p1 as DateTimeFormatBuilder.WithTime
                p1.char('.')
                // Appends a dot and then a fraction of a second written with 1 to 9 digits, so a
                // time ending in .5 or in .123456789 both fit.
                p1.secondFraction(1, 9)
                Unit
            }
            2 -> {
                p1 as ByteReadChannel
                val coroutineContext = EmptyCoroutineContext
                // Returns a channel that yields p1's bytes compressed with gzip, run in the empty
                // coroutine context.
                GZipEncoder.encode(p1, coroutineContext)
            }
            3 -> {
                p1 as HttpClientCall
                // True while the response body has not been saved, false once it has.
                p1.response.isSaved.not()
            }
            4 -> {
                p1 as ByteReadChannel
                p1
            }
            5 -> {
                p1 as Long
                Unit
            }
            6 -> {
                p1 as JsonBuilder
                p1.allowStructuredMapKeys = true
                p1.ignoreUnknownKeys = true
                p1.isLenient = true
                p1.encodeDefaults = true
                // With explicitNulls off, null properties are left out of the output, and a
                // missing nullable field decodes as null.
                p1.explicitNulls = false
                p1.coerceInputValues = true
                // Polymorphic values are written as a two-element array of type name and value
                // instead of an object with a type key.
                p1.useArrayPolymorphism = true
                p1.prettyPrint = false
                Unit
            }
            7 -> {
                p1 as ClassSerialDescriptorBuilder
                val list = emptyList<Annotation>()
                // Adds an Int element named months, with no annotations, to the descriptor being
                // built.
                p1.element("months", Int.serializer().descriptor, list)
                Unit
            }
            8 -> {
                p1 as Long
                Unit
            }
            // ParagraphInfo's "[start, end)" text; ParagraphInfo is internal to Compose UI text.
            9 -> throw ClassCastException("ParagraphInfo is internal to Compose UI text")
            10 -> {
                p1 as Unit?
                MyOrderDetailsFragment.onEmailSent(p1)
            }
            11 -> {
                p1 as Unit
                Unit
            }
            12 -> {
                p1 as Map<*, *>?
                // True when the signed-in user has any product that can be bought again or is a gift card
                AccountManager.isSignedIn && p1 != null &&
                    (p1.values as Iterable<*>).any { value ->
                        val details = value as ProductDetails
                        // Every map value must be ProductDetails or the cast throws; a signed-out
                        // user or a null map gives false before any value is read.
                        details.buyItAgainable || details.isGiftCard
                    }
            }
            13 -> {
                p1 as Intent
                p1
            }
            14 -> {
                p1 as Intent
                p1
            }
            15 -> {
                p1 as OrderConfirmationResponse?
                OrderConfirmationFragment.trackOrderConfirmation(p1)
            }
            16 -> {
                p1 as Unit?
                OrderConfirmationFragmentV2.onLinkAccountDone(p1)
            }
            17 -> {
                p1 as Unit
                Unit
            }
            18 -> {
                p1 as OrderConfirmationResponse?
                p1?.orderConfirmationGroups
            }
            19 -> {
                p1 as Unit
                Toast.makeText(getAppContext(), "Email Sent", Toast.LENGTH_SHORT).show()
                Unit
            }
            20 -> {
                // A special order's number, as OrderHistoryItemDBO joins them.
                (p1 as SocDetail).orderNumber
            }
            21 -> {
                // One description line as plain text, as OrderProduct.multilineDesc joins them.
                (p1 as String).htmlToPlainText()
            }
            // Kotlin's error(p1): an IllegalStateException whose message is p1's text.
            22 -> throw IllegalStateException(p1.toString())
            // Cases 23 to 25 throw just as case 22 does, with p1's text as the message.
            23 -> throw IllegalStateException(p1.toString())
            24 -> throw IllegalStateException(p1.toString())
            25 -> throw IllegalStateException(p1.toString())
            // The message of a parse error at a position; ParseError is internal to kotlinx-datetime.
            26 -> throw ClassCastException("ParseError is internal to kotlinx-datetime")
            27 -> {
                p1 as HttpClientConfig<*>
                // The config block builds a new instance with index 28 and passes it the retry
                // config as p1.
                p1.install(HttpRequestRetry) { MultiLambdaRouter(28).invoke(this) }
                Unit
            }
            28 -> {
                p1 as HttpRequestRetryConfig
                // This call runs before the count and the response policy are set, so those settings
                // take precedence over any value it sets for the same fields.
                p1.retryOnExceptionOrServerErrors(20)
                val block = ComposeOrRetryFunction(8)
                // The policy from ComposeOrRetryFunction(8) decides which responses are retried.
                p1.retryIf(7) { request, response -> block(this, request, response) as Boolean }
                Unit
            }
            else -> {
                // p1 must be Unit or null; the date-saved toast is then shown with Unit, whichever
                // it was.
                p1 as Unit?
                PreferenceCenterBottomSheet.showDateSavedToast(Unit)
            }
        }
    }
}
