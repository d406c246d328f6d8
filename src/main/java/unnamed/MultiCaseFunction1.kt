/*
 * Bundles several unrelated one-argument callbacks into one class. The captured values first
 * through fifth are cast to the types each branch needs, and arg is cast per branch too. Branch 0
 * fills a legacy text input request. Branch 1 sends a gift card request, and branch 2 forwards
 * configurator requirements and returns that call's result. Branch 3 draws a text field's blinking
 * cursor. Every branch but 2 returns Unit, and a mismatched constructor argument fails only when
 * invoke casts it.
 */
package unnamed

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldCursor_androidKt
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyAdaptingPlatformTextInputModifierNode
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.products.model.onConfiguratorRequirementsLoaded
import com.melverix.Presenter
import com.melverix.MelveRixViewModel
import core.bralalin.checkout.PaymentServiceV2
import core.bralalin.products.model.ProductActionable
import core.bralalin.products.model.custom.CustomRequirement
import core.bralalin.products.model.custom.InitializedCustomProduct

// One-argument function whose behaviour is selected by [branch].
class MultiCaseFunction1 : (Any?) -> Any? {
    @JvmField val branch: Int
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val first: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?

    constructor(
        animationState: CursorAnimationState,
        offsetMapping: OffsetMapping,
        value: TextFieldValue,
        textFieldState: LegacyTextFieldState,
        brush: SolidColor
    ) {
        // Fixes branch 3 and stores the arguments in the fields its drawing code reads, so value
        // goes to first and the animation state to second.
        branch = 3
        second = animationState
        third = offsetMapping
        first = value
        fourth = textFieldState
        fifth = brush
    }

    /**
     * General constructor; the caller must match each argument's type to what the chosen branch
     * casts it to.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, branch: Int) {
        this.branch = branch
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    override fun invoke(arg: Any?): Any? {
        when (branch) {
            0 -> {
                val value = first as TextFieldValue
                val adapter = second as AndroidLegacyPlatformTextInputServiceAdapter
                val imeOptions = third as ImeOptions
                val onEditCommand = fourth as EditCommandHandler
                val onImeActionPerformed = fifth as (Any?) -> Any?

                val request = arg as LegacyTextInputMethodRequest
                val node = adapter.a
                request.h = value
                request.i = imeOptions
                request.c = onEditCommand
                request.d = onImeActionPerformed
                // Without a node from the adapter, e, f and g become null while the captured
                // values are still set.
                request.e = node?.let { (it as LegacyAdaptingPlatformTextInputModifierNode).p }
                request.f = node?.let { (it as LegacyAdaptingPlatformTextInputModifierNode).q }
                request.g = node?.let {
                    CompositionLocalConsumerModifierNodeKt.a(
                        it as LegacyAdaptingPlatformTextInputModifierNode,
                        CompositionLocalsKt.s
                    ) as ViewConfiguration
                }
                return Unit
            }

            1 -> {
                val viewModel = first as CheckoutViewModelV2
                val value = second as String
                val field = third as String
                val presenter = fourth as Presenter
                val requestData = fifth as ResultListener
                val enteredText = arg as String
                // The captured value and field are sent together with the text the user entered.
                viewModel.requestWithHandler(
                    PaymentServiceV2.ApplyGiftCard(value, field, enteredText),
                    ResponseHandler(viewModel, requestData, presenter, 18)
                )
                return Unit
            }

            2 -> {
                return onConfiguratorRequirementsLoaded(
                    first as Presenter,
                    second as CustomRequirement,
                    third as InitializedCustomProduct,
                    fourth as ProductActionable,
                    fifth as MelveRixViewModel,
                    arg as List<Object>
                )
            }

            else -> { // draws the content, then the blinking cursor
                val animationState = second as CursorAnimationState
                val offsetMap = third as OffsetMapping
                val value = first as TextFieldValue
                val proxyState = fourth as LegacyTextFieldState
                val brush = fifth as SolidColor
                val drawScope = arg as LayoutNodeDrawScope
                drawScope.a()
                val opacity = (animationState.c as SnapshotMutableFloatStateImpl).i()
                if (opacity != 0.0f) {
                    // The high 32 bits of value.b are passed through the offset mapping before the
                    // cursor is positioned.
                    val selectionStart = offsetMap.b((value.b shr 32).toInt())
                    val proxy = proxyState.d()
                    // Without a layout result, the cursor sits at a zero rect.
                    val cursorRect = proxy?.a?.c(selectionStart) ?: Rect(0f, 0f, 0f, 0f)
                    // The stroke width is floored to whole units and kept at least 1.0.
                    val minTapTargetSize = Math.floor(
                        drawScope.e0(TextFieldCursor_androidKt.a
                        ).toDouble()
                    ).toFloat().coerceAtLeast(1.0f)
                    val halfMinTapTargetSize = minTapTargetSize / 2
                    // The stroke is kept fully inside the bounds; e.g. width 2 in a 100-wide area
                    // clamps x to 1..99. The upper bound is the high 32 bits of drawScope.a_2.h()
                    // read as a float.
                    var cursorX = (cursorRect.a + halfMinTapTargetSize)
                        .coerceAtMost(
                            Float.fromBits((drawScope.a_2.h() shr 32).toInt()) - halfMinTapTargetSize
                        )
                        .coerceAtLeast(halfMinTapTargetSize)
                    // Odd widths centre on a half pixel and even widths on a whole one, so the
                    // stroke covers whole pixels. E.g. width 1 at 10.3 becomes 10.5, and width 2
                    // at 10.6 becomes 11.
                    cursorX = if (minTapTargetSize.toInt() % 2 == 1) {
                        Math.floor(cursorX.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(cursorX.toDouble()).toFloat()
                    }
                    // Both points pack the same x in the high 32 bits, so the line is vertical,
                    // from cursorRect.b to cursorRect.d.
                    DrawScope.Z(
                        drawScope,
                        brush,
                        (cursorX.toRawBits().toLong() shl 32) or (
                                cursorRect.b.toRawBits().toLong() and 0xFFFFFFFFL),
                        (cursorX.toRawBits().toLong() shl 32) or (
                                cursorRect.d.toRawBits().toLong() and 0xFFFFFFFFL),
                        minTapTargetSize, opacity, 432)
                }
                return Unit
            }
        }
    }
}
