package unnamed

import android.content.Intent

import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.Placeable

import com.bralalin.mobile.HomeFragment

import core.bralalin.MR
import core.bralalin.checkout.model.GiftCard
import core.bralalin.checkout.model.PaymentForm
import core.bralalin.checkout.modelv2.CheckoutSession
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.networking.CheckRedirectsRequest
import core.bralalin.networking.EnvironmentServiceChangeEnvironment
import core.bralalin.networking.buildUserAgent
import core.bralalin.networking.maxLogLevel
import core.bralalin.networking.interceptor.ImpervaInterceptor
import core.bralalin.wallet.model.CreditCard

import dev.icerock.moko.resources.PluralsResourceKt
import dev.icerock.moko.resources.desc.StringDescKt

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DoubleReceivePluginKt
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.HttpTimeoutKt
import io.ktor.client.plugins.UserAgentConfig
import io.ktor.client.plugins.UserAgentKt
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.logging.LoggingKt
import io.ktor.http.HttpMethod
import io.ktor.serialization.ContentConverter

import kotlin.collections.CollectionsKt
import kotlin.coroutines.CoroutineContext
import kotlin.ranges.RangesKt
import kotlin.text.MatchResult
import kotlin.text.StringsKt

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.IntSerializer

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
                val i = p1.a
                i.length
            }
            1 -> {
                p1 as HttpClientConfig<*>

                p1.e = false
                // The user agent, the interceptor and logging are installed in this order. Case 22
                // installs logging before the interceptor and sets no user agent.
                p1.a(UserAgentKt.b, LambdaRouter(2))
                p1.a(ImpervaInterceptor.feature, CartInterceptorBlock(1))
                p1.a(LoggingKt.c, LambdaRouter(3))
                Unit
            }
            2 -> {
                p1 as UserAgentConfig
                val str: String = buildUserAgent()
                p1.a = str
                Unit
            }
            3 -> {
                p1 as LoggingConfig
                // This differs from case 23 only in the object assigned to c.
                p1.c = CheckRedirectsRequest()
                val i = maxLogLevel
                // The result must be a LogLevel, or the cast throws.
                val ld = RangesKt.b(i) as LogLevel
                p1.e = ld
                Unit
            }
            4 -> {
                p1 as String
                val s2 = "\u2022 "
                // Whitespace is trimmed first so none can sit between the bullet and the text: "
                // Apples " gives "• Apples".
                val s3: String = StringsKt.trim(p1).toString()
                Outlines.concat(s2, s3)
            }
            5 -> {
                p1 as HttpClientConfig<*>
                p1.a(HttpTimeoutKt.b, LambdaRouter(6))
                Unit
            }
            6 -> {
                p1 as HttpTimeoutConfig
                // Ktor timeouts are in milliseconds, so 90 000 is 90 s and 7 000 is 7 s. Each
                // value passes through HttpTimeoutConfig.a before it is assigned.
                val s = 90_000L
                HttpTimeoutConfig.a(s)
                p1.a = s
                val i = 7_000L
                HttpTimeoutConfig.a(i)
                p1.b = i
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
            10 -> {
                p1 as ContentNegotiationConfig.ConverterRegistration
                p1.a.toString()
            }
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
                TextOutlines.concat3(p1.nameOnCard, " - ", p1.lastFour)
            }
            14 -> {
                p1 as ClassSerialDescriptorBuilder
                val list = CollectionsKt.emptyList<Annotation>()
                // This declares an Int element "days" with no annotations.
                p1.a("days", IntSerializer.b, list)
                Unit
            }
            15 -> {
                p1 as Map.Entry<*, *>
                StringDescKt.a(p1.key as String)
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
                StringDescKt.c(
                    StringDescKt.c(PluralsResourceKt.a(f, intValue, *os), StringDescKt.a(" ")),
                    StringDescKt.a(p1.key as String)
                )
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
                DoubleReceivePluginKt.a()
                    .i("The SaveBodyPlugin plugin is deprecated and can be safely removed. Request bodies are now saved in memory by default for all non-streaming responses.")
                Unit
            }
            21 -> {
                // This is always true, whatever the input, including null.
                p1 as PointerInputChange?
                true
            }
            22 -> {
                p1 as HttpClientConfig<*>
                p1.e = false
                p1.a(LoggingKt.c, LambdaRouter(23))
                p1.a(ImpervaInterceptor.feature, CartInterceptorBlock(1))
                Unit
            }
            23 -> {
                p1 as LoggingConfig
                p1.c = EnvironmentServiceChangeEnvironment()
                val i = maxLogLevel
                val ld = RangesKt.b(i) as LogLevel
                p1.e = ld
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
            26 -> {
                // Passes the value to every registered callback while holding the snapshot lock
                synchronized(SnapshotKt.c) {
                    val list: List<*> = SnapshotKt.i
                    // The callbacks run while the lock is held, in list order.
                    for (i in 0 until list.size) {
                        @Suppress("UNCHECKED_CAST")
                        (list[i] as Function1<Any?, *>).invoke(p1)
                    }
                }
                Unit
            }
            27 -> {
                p1 as Intent?
                HomeFragment.configureLaunchIntent(p1)
            }
            28 -> {
                p1 as MatchResult
                p1.value
            }
            else -> {
                // This branch handles every caseIndex above 28, and negative ones too.
                p1 as String
                val s1 = "</"
                StringsKt.g0(p1, s1)
            }
        }
    }

}
