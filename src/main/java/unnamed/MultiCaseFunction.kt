/*
 * Bundles four unrelated one-argument operations, selected by mode: encoding one byte onto a
 * StringBuilder, configuring a Ktor HttpClient with plugins, filtering Places autocomplete
 * predictions before handing them to a callback, and testing a string against a Regex. The target
 * holds the receiver for each mode (builder, content type, callback or regex). The flag changes
 * how each case behaves.
 */
package unnamed

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import core.bralalin.account.model.AccountAddress
import core.bralalin.managedverbiage.ManagedVerbiageInterceptor
import core.bralalin.networking.ResponseValidatorInstaller
import core.bralalin.networking.interceptor.GuestAuthInterceptor
import core.bralalin.networking.interceptor.ImpervaInterceptor
import core.bralalin.networking.interceptor.ServiceAuthInterceptor
import core.bralalin.networking.interceptor.UpdateGateInterceptor
import core.utils.http.StatusCode204Interceptor
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpCallValidatorKt
import io.ktor.client.plugins.HttpTimeoutKt
import io.ktor.client.plugins.UserAgentKt
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationKt
import io.ktor.client.plugins.logging.LoggingKt
import io.ktor.http.CodecsKt
import io.ktor.http.ContentType

class MultiCaseFunction(
    val target: Any?,
    val flag: Boolean,
    val mode: Int
) : Function1<Any?, Any?> {
    /**
     * Builds the same object, with target and flag given in the opposite order.
     */
    constructor(flag: Boolean, target: Any?, mode: Int) : this(target, flag, mode)

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                // Percent-encodes one byte, optionally turning spaces into '+'
                val builder = target as StringBuilder
                val byte = p1 as Byte
                when {
                    // Bytes in either set are appended as their own character. A space becomes '+'
                    // only when flag is set; otherwise it falls through to the encoder.
                    byte in CodecsKt.a || byte in CodecsKt.e -> builder.append(byte.toInt()
                        .toChar())

                    flag && byte == ' '.code.toByte() -> builder.append('+')
                    else -> builder.append(CodecsKt.g(byte))
                }
                Unit
            }
            1 -> {
                val type = target as ContentType
                (p1 as HttpClientConfig<*>).apply {
                    install(UserAgentKt.b, CartInterceptorBlock(3))
                    install(StatusCode204Interceptor.feature, CartInterceptorBlock(1))
                    install(HttpTimeoutKt.b, CartInterceptorBlock(4))
                    install(ContentNegotiationKt.d, DispatchLambda(type, 19))
                    install(ImpervaInterceptor.feature, CartInterceptorBlock(1))
                    val manVerbFeature = ManagedVerbiageInterceptor.feature
                    // This is read when the client is configured, so a client built while fetching
                    // is disallowed never gets this interceptor.
                    if (ManagedVerbiageInterceptor.fetchAllowed) {
                        install(manVerbFeature, CartInterceptorBlock(1))
                    }
                    install(HttpCallValidatorKt.b, ResponseValidatorInstaller(type))
                    install(ServiceAuthInterceptor.feature, CartInterceptorBlock(1))
                    install(UpdateGateInterceptor.feature, CartInterceptorBlock(1))
                    // Only clients built with flag set get the guest auth interceptor.
                    if (flag) {
                        install(GuestAuthInterceptor.feature, CartInterceptorBlock(1))
                    }
                    install(LoggingKt.c, CartInterceptorBlock(5))
                }
                Unit
            }
            2 -> {
                val finalFlag = flag
                val autoCompletePredictions =
                    (target as Function1<List<AutocompletePrediction>, Unit>)
                val response = p1 as FindAutocompletePredictionsResponse
                val list = response.autocompletePredictions
                // PO box suggestions are dropped unless the flag allows them
                val filtered = list.filter { prediction ->
                    finalFlag || !AccountAddress.poBoxRegex.containsMatchIn(
                        prediction.getPrimaryText(null).toString()
                    )
                }
                // At most five predictions remain. With seven predictions, two of them PO boxes,
                // and flag false, the five survivors all pass; with flag true, the first five of
                // the seven pass.
                autoCompletePredictions.invoke(filtered.take(5))
                Unit
            }
            else -> when {
                // flag selects the test: true needs the whole string to match, while false returns
                // true only when no match occurs anywhere. A null input is tested as an empty
                // string.
                flag -> (target as Regex).matches((p1 as String?)
                    ?: "")
                else -> !(target as Regex).containsMatchIn(
                    (p1 as String?) ?: ""
                )
            }
        }
    }
}
