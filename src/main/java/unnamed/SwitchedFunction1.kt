package unnamed

import android.location.Location
import android.view.View
import android.widget.TextView

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.StringHelpers_androidKt
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.TextFieldValue

import com.bralalin.mobile.store.features.details.StoreDetailsFragment

import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.getEnvironment
import core.bralalin.networking.maxLogLevel
import core.bralalin.storemapping.model.StoreLocation
import core.bralalin.utils.qubit.QubitManager
import core.bralalin.utils.splunk.`SplunkLogger$WriteToSplunk$request$2$2$1`
import core.bralalin.wallet.model.TaxExemptCertificateResponseDTO
import core.bralalin.wallet.model.getPreferredCertificate

import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.logging.LoggingConfig

import kotlin.text.Regex
import kotlin.text.StringsKt

import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.DateTimeFormatBuilderKt
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.LongSerializer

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
                config.logger = `SplunkLogger$WriteToSplunk$request$2$2$1`()
                config.level = maxLogLevel
                Unit
            }
            2 -> StoreDetailsFragment.onUnitEvent(p1 as Unit)
            3 -> {
                // A null list is replaced by an empty one, so StoreLocation always receives a
                // list.
                val storeLocations = p1 as List<StoreLocation>?
                val locations = storeLocations ?: listOf()
                StoreLocation(locations)
            }
            4 -> {
                val text = p1 as String
                val trimmedText = text.trim()
                // The anchored pattern removes at most one hyphen, and only after trimming. For
                // example, "  - Paint " becomes " Paint", and that leading space goes into
                // StringsKt.v0 before the bullet is added.
                TextConcat.concat("• ", StringsKt.v0(Regex("^-").replace(trimmedText, "")).toString())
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
            7 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val serviceDataPoint = SemanticsProperties.m
                serviceDataPoint.a(receiver, true)
                Unit
            }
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
                // A null response reaches getPreferredCertificate as a null receiver.
                val it = p1 as TaxExemptCertificateResponseDTO?
                it?.taxExemptCertificates.getPreferredCertificate()
            }
            13 -> {
                val state = p1 as TextFieldPreparedSelection
                val text = state.g.b
                val cursor = state.f.toInt()
                // Start of the preceding character, preferring emoji boundaries when EmojiCompat is loaded
                val precedingBreak = if (cursor > 0) {
                    val emojiCompat = StringHelpers_androidKt.c()
                    if (emojiCompat == null) {
                        // Stepping back one code point keeps a surrogate pair whole. With an emoji
                        // in UTF-16 units 3..4 and the cursor at 5, this gives 3, and the delete
                        // below removes 2 units.
                        Character.offsetByCodePoints(text, cursor, -1)
                    } else {
                        val emojiStart = emojiCompat.c(cursor - 1, text)
                        // A negative result from the emoji lookup falls back to the code-point
                        // step.
                        if (emojiStart < 0) Character.offsetByCodePoints(text, cursor, -1) else emojiStart
                    }
                } else -1
                // -1 only arises when the cursor is at 0, where nothing precedes it, so no command
                // is produced.
                if (precedingBreak != -1) {
                    DeleteSurroundingTextCommand(state.f.toInt() - precedingBreak, 0)
                }
                else null
            }
            14 -> {
                val state = p1 as TextFieldPreparedSelection
                val text = state.g.b
                val cursor = state.f.toInt()
                // -1 yields no command. Otherwise the break is an absolute offset, so the length
                // after the cursor is its distance, e.g. break 8 with cursor 5 deletes 3.
                val followingBreak = StringHelpers_androidKt.a(cursor, text)
                if (followingBreak != -1) {
                    DeleteSurroundingTextCommand(0, followingBreak - state.f.toInt())
                } else null
            }
            15 -> {
                val state = p1 as TextFieldPreparedSelection
                // Indices 15 to 18 all return null when the lookup gives null. Otherwise they turn
                // the absolute offset into a length relative to the position: before it for 15 and
                // 17, after it for 16 and 18.
                state.d()?.let { start ->
                    DeleteSurroundingTextCommand(state.f.toInt() - start.toInt(), 0)
                }
            }
            16 -> {
                val state = p1 as TextFieldPreparedSelection
                state.c()?.let { end ->
                    DeleteSurroundingTextCommand(0, end.toInt() - state.f.toInt())
                }
            }
            17 -> {
                val state = p1 as TextFieldPreparedSelection
                state.b()?.let { start ->
                    DeleteSurroundingTextCommand(state.f.toInt() - start.toInt(), 0)
                }
            }
            18 -> {
                val state = p1 as TextFieldPreparedSelection
                state.a()?.let { end ->
                    DeleteSurroundingTextCommand(0, end.toInt() - state.f.toInt())
                }
            }
            19 -> {
                // The list must hold the Float at index 0 and the Boolean at index 1, matching the
                // order it was built in. True restores a vertical scroller.
                val it = p1 as List<*>
                TextFieldScrollerPosition(
                    if (it[1] as Boolean) Orientation.Vertical else Orientation.Horizontal,
                    it[0] as Float,
                )
            }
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
                val linkAnnotation = range.a as? LinkAnnotation
                val linkStyles = linkAnnotation?.b()
                // A second range is added only when the link carries at least one of the four
                // checked styles. If `a` is the null one, an empty SpanStyle spans the link
                // instead.
                if (linkAnnotation != null && linkStyles != null &&
                    (
                            linkStyles.a != null ||
                                    linkStyles.b != null ||
                                    linkStyles.c != null ||
                                    linkStyles.d != null
                            )
                ) {
                    // Capacity 2 fits the original range plus one style range over the same start
                    // and end.
                    ArrayList<AnnotatedString.Range<*>>(2).apply {
                        add(range)
                        range.a.let { rangeLinkAnnotation ->
                            val styles = (rangeLinkAnnotation as LinkAnnotation).b()
                            styles?.a ?: SpanStyle()
                        }.let { linkStyle ->
                            add(
                                AnnotatedString.Range(
                                    linkStyle,
                                    range.b,
                                    range.c,
                                ),
                            )
                        }
                    }
                } else {
                    arrayListOf(range)
                }
                //endregion
            }
            23 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val key = SemanticsProperties.A
                (receiver as SemanticsConfiguration).d(key, Unit)
                Unit
            }
            24 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val descriptor = emptyList<Annotation>()
                // Declares one Long element named "nanoseconds", with no annotations.
                builder.a("nanoseconds", LongSerializer.b, descriptor)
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
                DateTimeFormatBuilder.WithUtcOffset.l(format)
                DateTimeFormatBuilderKt.b(format, ':')
                DateTimeFormatBuilder.WithUtcOffset.g(format)
                DateTimeFormatBuilderKt.c(format, "", DispatchFunction(0))
                Unit
            }
            28 -> {
                val format = p1 as DateTimeFormatBuilder.WithUtcOffset
                DateTimeFormatBuilder.WithUtcOffset.l(format)
                // Index 29 falls to the last branch below, which supplies the nested format.
                DateTimeFormatBuilderKt.d(format, SwitchedFunction1(29))
                Unit
            }
            else -> {
                val format = p1 as DateTimeFormatBuilder.WithUtcOffset
                DateTimeFormatBuilder.WithUtcOffset.g(format)
                DateTimeFormatBuilderKt.d(format, DispatchFunction(1))
                Unit
            }
        }
    }
}
