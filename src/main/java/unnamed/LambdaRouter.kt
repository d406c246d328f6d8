package unnamed

import android.content.Intent

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.Placeable


import core.bralalin.MR
import core.bralalin.checkout.model.GiftCard
import core.bralalin.checkout.model.PaymentForm
import core.bralalin.checkout.modelv2.CheckoutSession
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.networking.CheckRedirectsRequest
import core.bralalin.networking.EnvironmentLogger
import core.bralalin.networking.buildUserAgent
import core.bralalin.networking.maxLogLevel
import core.bralalin.networking.interceptor.ImpervaInterceptor
import core.bralalin.wallet.model.CreditCard

import dev.icerock.moko.resources.desc.desc
import dev.icerock.moko.resources.desc.plus
import dev.icerock.moko.resources.format

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgentConfig
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.HttpMethod
import io.ktor.util.logging.KtorSimpleLogger
import io.ktor.serialization.ContentConverter

import kotlin.coroutines.CoroutineContext
import kotlin.text.MatchResult

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.builtins.serializer

/**
 * Which branch runs is fixed by caseIndex. Each branch casts p1 to the type it expects, so a wrong
 * argument throws ClassCastException. Cases 1, 5 and 22 create further instances (2 and 3, 6, 23)
 * to configure the plugins they install.
 */
class LambdaRouter(
    val caseIndex: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                p1 as HttpMethod
                val i = p1.value
                i.length
            }
            1 -> {
                p1 as HttpClientConfig<*>

                p1.followRedirects = false
                // The user agent, the interceptor and logging are installed in this order. Case 22
                // installs logging before the interceptor and sets no user agent. The interceptor
                // takes no settings, so it is installed with the empty block.
                @Suppress("UNCHECKED_CAST")
                p1.install(UserAgent, LambdaRouter(2) as UserAgentConfig.() -> Unit)
                p1.install(ImpervaInterceptor)
                @Suppress("UNCHECKED_CAST")
                p1.install(Logging, LambdaRouter(3) as LoggingConfig.() -> Unit)
                Unit
            }
            2 -> {
                p1 as UserAgentConfig
                val str: String = buildUserAgent()
                p1.agent = str
                Unit
            }
            3 -> {
                p1 as LoggingConfig
                // This differs from case 23 only in the logger.
                p1.logger = CheckRedirectsRequest()
                val i = maxLogLevel
                p1.level = i
                Unit
            }
            4 -> {
                p1 as String
                val s2 = "\u2022 "
                // Whitespace is trimmed first so none can sit between the bullet and the text: "
                // Apples " gives "• Apples".
                val s3: String = p1.trim()
                s2 + s3
            }
            5 -> {
                p1 as HttpClientConfig<*>
                @Suppress("UNCHECKED_CAST")
                p1.install(HttpTimeout, LambdaRouter(6) as HttpTimeoutConfig.() -> Unit)
                Unit
            }
            6 -> {
                p1 as HttpTimeoutConfig
                // Ktor timeouts are in milliseconds, so 90 000 is 90 s and 7 000 is 7 s. Each
                // value is checked by the config's setter as it is assigned.
                val s = 90_000L
                p1.requestTimeoutMillis = s
                val i = 7_000L
                p1.connectTimeoutMillis = i
                Unit
            }
            7 -> {
                // A null form gives an empty list, never null.
                p1 as PaymentForm?
                p1?.giftCards ?: emptyList<GiftCard>()
            }
            8 -> {
                p1 as CheckoutSession?
                p1?.payment
            }
            9 -> {
                p1 as ContentConverter
                Unit
            }
            // Kind 10 named the converter of a content negotiation registration, a class internal
            // to the Ktor client that only its plugin builds.
            10 -> throw ClassCastException("ContentNegotiationConfig.ConverterRegistration is internal to the Ktor client")
            11 -> {
                p1 as Placeable.PlacementScope?
                Unit
            }
            12 -> {
                p1 as CoroutineContext.Element?
                p1 as? CoroutineDispatcher
            }
            13 -> {
                p1 as CreditCard
                // For example, "J Smith - 1234".
                RequestBuilders.concat(p1.nameOnCard, " - ", p1.lastFour)
            }
            14 -> {
                p1 as ClassSerialDescriptorBuilder
                val list = emptyList<Annotation>()
                // This declares an Int element "days" with no annotations.
                p1.element("days", Int.serializer().descriptor, list)
                Unit
            }
            15 -> {
                p1 as Map.Entry<*, *>
                (p1.key as String).desc()
            }
            16 -> {
                // The one-element array passes the raw value as the format argument, and intValue
                // picks the plural form. The value must be a Number and the key a String.
                val os = arrayOfNulls<Any>(1)
                p1 as Map.Entry<*, *>
                val f = MR.plurals.items
                val intValue = (p1.value as Number).toInt()
                os[0] = p1.value
                // The result joins the plural text, one space and the key.
                // The value was cast to Number above, so the array holds no null.
                f.format(intValue, *os.requireNoNulls()) + " ".desc() + (p1.key as String).desc()
            }
            17 -> {
                p1 as Intent
                // Case 19 sets the same extra to false.
                p1.putExtra("BIOMETRICS", true)
            }
            18 -> {
                p1 as Intent
                p1.putExtra("QUICK_TENDER", true)
            }
            19 -> {
                p1 as Intent
                p1.putExtra("BIOMETRICS", false)
            }
            20 -> {
                p1 as ClientPluginBuilder<*>
                KtorSimpleLogger("io.ktor.client.plugins.SaveBody")
                    .warn("The SaveBodyPlugin plugin is deprecated and can be safely removed. Request bodies are now saved in memory by default for all non-streaming responses.")
                Unit
            }
            21 -> {
                // This is always true, whatever the input, including null.
                p1 as PointerInputChange?
                true
            }
            22 -> {
                p1 as HttpClientConfig<*>
                p1.followRedirects = false
                @Suppress("UNCHECKED_CAST")
                p1.install(Logging, LambdaRouter(23) as LoggingConfig.() -> Unit)
                p1.install(ImpervaInterceptor)
                Unit
            }
            23 -> {
                p1 as LoggingConfig
                p1.logger = EnvironmentLogger()
                val i = maxLogLevel
                p1.level = i
                Unit
            }
            24 -> {
                p1 as CoroutineContext.Element?
                p1 as? ExecutorCoroutineDispatcher
            }
            25 -> {
                p1 as ManagedVerbiage
                p1.key
            }
            // Kind 26 passed a written state to the global snapshot's write observers under the
            // snapshot lock; both are internal to Compose runtime, and only it builds this callback.
            26 -> throw ClassCastException("The global snapshot's write observers are internal to Compose runtime")
            27 -> {
                // HomeFragment's search launch hands the intent on as it is.
                p1 as Intent?
            }
            28 -> {
                p1 as MatchResult
                p1.value
            }
            else -> {
                // This branch handles every caseIndex above 28, and negative ones too.
                p1 as String
                val s1 = "</"
                // True for a closing tag ("</...").
                p1.startsWith(s1)
            }
        }
    }

}
