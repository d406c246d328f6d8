package unnamed

import android.location.Location
import android.view.View
import android.widget.TextView

import androidx.compose.animation.core.AnimationScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue

import com.bralalin.mobile.store.features.details.StoreDetailsFragment

import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.getEnvironment
import core.bralalin.networking.maxLogLevel
import core.bralalin.storemapping.model.StoreLocation
import core.bralalin.storemapping.model.StoreMap
import core.bralalin.utils.qubit.QubitManager
import core.bralalin.utils.splunk.SplunkRequestLogger
import core.bralalin.wallet.model.TaxExemptCertificateResponseDTO
import core.bralalin.wallet.model.getPreferredCertificate

import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.logging.LoggingConfig

import kotlin.text.Regex

import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.char
import kotlinx.datetime.format.optional
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Each index selects one unrelated function body. p1 is cast to the type that body expects, so a
 * wrong argument type throws ClassCastException. Any index outside 0..28 runs the last branch.
 */
class SwitchedFunction1(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when(index) {
            0 -> {
                val config = p1 as HttpTimeoutConfig
                val environment = getEnvironment()
                // Ktor reads these values as milliseconds. DEV gets a 15 s request timeout and
                // every other environment gets 22 s, while the connect timeout is 7 s everywhere.
                val requestTimeoutMillis = when (environment) {
                    MenardEnvironment.DEV -> 15_000L
                    else -> 22_000L
                }
                config.requestTimeoutMillis = requestTimeoutMillis
                val connectTimeoutMillis = 7_000L
                config.connectTimeoutMillis = connectTimeoutMillis
                Unit
            }
            1 -> {
                val config = p1 as LoggingConfig
                config.logger = SplunkRequestLogger()
                config.level = maxLogLevel
                Unit
            }
            2 -> StoreDetailsFragment.onUnitEvent(p1 as Unit)
            3 -> {
                // A null list is replaced by an empty one, so StoreLocation always receives a
                // list.
                val storeLocations = p1 as List<StoreMap>?
                val locations = storeLocations ?: listOf()
                StoreLocation(locations)
            }
            4 -> {
                val text = p1 as String
                val trimmedText = text.trim()
                // The anchored pattern removes at most one hyphen, and only after trimming. For
                // example, "  - Paint " becomes " Paint", and that leading space is trimmed before
                // the bullet is added.
                "• " + Regex("^-").replace(trimmedText, "").trim()
            }
            5 -> {
                val weatherData = p1 as String
                val weatherData2 : String = weatherData.let {
                    // The empty check keeps it[0] from throwing. Char.uppercase() returns a
                    // String, so one character can become several, as 'ß' becomes "SS".
                    if (it.isNotEmpty())
                        it[0].uppercase() + it.substring(1)
                    else
                        it
                }
                weatherData2
            }
            6 -> {
                // For a view that is not a TextView, the ?. call yields null and toString() turns
                // it into the text "null".
                val view = p1 as View
                (view as? TextView)?.text.toString()
            }
            // Kinds 7 and 23 set a Compose UI semantics key that the decompiled code names only by a
            // letter (SemanticsProperties.m to true, SemanticsProperties.A to Unit); which public key
            // each one was can't be told from the lambda, and only Compose's own modifiers pass them.
            7 -> throw ClassCastException("SemanticsProperties.m is a lettered key of Compose UI")
            8 -> {
                val scope = p1 as AnimationScope<*, *>
                Unit
            }
            9 -> {
                val it = p1 as Float
                // Scales the value to 70%, e.g. 10f gives 7f.
                it * 0.7f
            }
            10 -> {
                // A null location still records the launch, with both coordinates null.
                val it = p1 as Location?
                QubitManager.trackLaunch(it?.latitude, it?.longitude)
                Unit
            }
            11 -> {
                val it = p1 as Location?
                QubitManager.trackLaunch(it?.latitude, it?.longitude)
                Unit
            }
            12 -> {
                // A null response gives no preferred certificate.
                val it = p1 as TaxExemptCertificateResponseDTO?
                it?.taxExemptCertificates?.getPreferredCertificate()
            }
            // Kinds 13 to 18 turned a text field's key command (delete the previous or next
            // character or word, to the line start or end) into a DeleteSurroundingTextCommand, and
            // kind 19 restored a text field's scroller position; both read Compose foundation's
            // TextFieldPreparedSelection and TextFieldScrollerPosition, which are internal to it.
            13, 14, 15, 16, 17, 18 -> throw ClassCastException("TextFieldPreparedSelection is internal to Compose foundation")
            19 -> throw ClassCastException("TextFieldScrollerPosition is internal to Compose foundation")
            20 -> {
                val value = p1 as TextFieldValue
                Unit
            }
            21 -> {
                val result = p1 as TextLayoutResult
                Unit
            }
            22 -> {
                val range = p1 as AnnotatedString.Range<Any?>
                //region [text link styles expansion]
                val linkAnnotation = range.item as? LinkAnnotation
                val linkStyles = linkAnnotation?.styles
                // A second range is added only when the link carries at least one of the four
                // checked styles. If `style` is the null one, an empty SpanStyle spans the link
                // instead.
                if (linkAnnotation != null && linkStyles != null &&
                    (
                            linkStyles.style != null ||
                                    linkStyles.focusedStyle != null ||
                                    linkStyles.hoveredStyle != null ||
                                    linkStyles.pressedStyle != null
                            )
                ) {
                    // Capacity 2 fits the original range plus one style range over the same start
                    // and end.
                    ArrayList<AnnotatedString.Range<*>>(2).apply {
                        add(range)
                        range.item.let { rangeLinkAnnotation ->
                            val styles = (rangeLinkAnnotation as LinkAnnotation).styles
                            styles?.style ?: SpanStyle()
                        }.let { linkStyle ->
                            add(
                                AnnotatedString.Range(
                                    linkStyle,
                                    range.start,
                                    range.end,
                                ),
                            )
                        }
                    }
                } else {
                    arrayListOf(range)
                }
                //endregion
            }
            23 -> throw ClassCastException("SemanticsProperties.A is a lettered key of Compose UI")
            24 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val descriptor = emptyList<Annotation>()
                // Declares one Long element named "nanoseconds", with no annotations.
                builder.element("nanoseconds", Long.serializer().descriptor, descriptor)
                Unit
            }
            25 -> {
                val onFrame = p1 as Function0<*>
                // The callback's own result is discarded, and this branch always returns Unit.
                onFrame.invoke()
                Unit
            }
            26 -> {
                val pair = p1 as Pair<*, *>
                val first = pair.first as String
                // A null second value leaves the bare key, e.g. ("q", 3) gives "q=3" and ("all",
                // null) gives "all". Neither part is encoded here.
                val queryParams : String = if (pair.second != null) first + "=" + pair.second else first
                queryParams
            }
            27 -> {
                val format = p1 as DateTimeFormatBuilder.WithUtcOffset
                // Builder calls append in call order, so reordering them changes the resulting
                // format.
                format.offsetHours()
                format.char(':')
                format.offsetMinutesOfHour()
                format.optional("") { DispatchFunction(0).invoke(this) }
                Unit
            }
            28 -> {
                val format = p1 as DateTimeFormatBuilder.WithUtcOffset
                format.offsetHours()
                // Index 29 falls to the last branch below, which supplies the nested format.
                format.optional { SwitchedFunction1(29).invoke(this) }
                Unit
            }
            else -> {
                val format = p1 as DateTimeFormatBuilder.WithUtcOffset
                format.offsetMinutesOfHour()
                format.optional { DispatchFunction(1).invoke(this) }
                Unit
            }
        }
    }
}
