/*
 * Holds one callback class that, depending on caseId, either draws a bitmap into a Compose draw
 * scope or binds a product variation to an image cell or a text cell. The four-argument
 * constructor always selects the drawing case, while the five-argument constructor carries
 * view-binding captures and an explicit caseId. Each captured value is stored untyped and cast
 * back inside invoke, so a caseId paired with the wrong captures fails with ClassCastException
 * when invoked rather than when constructed. Every case returns Unit.
 */
package unnamed

import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.VariationOverviewImageCellBinding
import com.bralalin.mobile.databinding.VariationOverviewTextCellBinding
import com.bralalin.mobile.products.BaseVariationPreviewAdapter
import com.bralalin.mobile.products.ImageVariationPreviewAdapter
import com.bralalin.mobile.products.TextVariationPreviewAdapter
import com.bralalin.mobile.view.setImageUrl
import core.bralalin.products.model.VariationValue
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

public class DispatchingLambda1 : Function1<Any?, Any?> {
    /**
     * 0 selects drawing, 1 the image cell, and every other value the text cell.
     */
    val caseId: Int
    val firstCapture: Any?
    val secondCapture: Any?
    val thirdCapture: Boolean
    val fourthCapture: Any?

    public constructor(
        firstCapture: ViewBinding,
        secondCapture: VariationValue,
        thirdCapture: Boolean,
        fourthCapture: BaseVariationPreviewAdapter,
        caseId: Int
    ) {
        this.caseId = caseId
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
        this.fourthCapture = fourthCapture
    }

    /**
     * Parameter order differs from field order: the boolean comes second and the bitmap third, and
     * caseId is fixed at 0.
     */
    public constructor(
        firstCapture: Function0<*>,
        thirdCapture: Boolean,
        secondCapture: ImageBitmap,
        fourthCapture: BlendModeColorFilter
    ) {
        this.caseId = 0
        this.firstCapture = firstCapture
        this.thirdCapture = thirdCapture
        this.secondCapture = secondCapture
        this.fourthCapture = fourthCapture
    }

    override fun invoke(obj: Any?): Any? {
        when (caseId) {
            0 -> {
                // The lambda is invoked on every draw, so whether the bitmap appears follows its
                // value at that moment; false draws nothing.
                val hasFocus = firstCapture as Function0<Boolean>
                val bitmap = secondCapture as ImageBitmap
                val colorFilter = fourthCapture as BlendModeColorFilter
                val drawScope = obj as ContentDrawScope
                val canvasScope = drawScope as LayoutNodeDrawScope
                // Runs before the check below, so it happens on every draw even when the bitmap is
                // skipped.
                canvasScope.a()
                val canvasDrawScope = canvasScope.canvasDrawScope
                if (hasFocus.invoke() as Boolean) {
                    if (thirdCapture) {
                        // Mirrors the image horizontally around the draw area's pivot.
                        val flipPivot = canvasDrawScope.t0()
                        val drawContext = canvasDrawScope.b
                        // The current value is saved so the finally block can put it back after
                        // the mirrored draw.
                        val oldBlock = drawContext.b()
                        drawContext.a().e()
                        // The finally block runs even if drawing throws, so the call made just
                        // before the try is always paired with the restoring calls.
                        try {
                            drawContext.a.b(-1.0f, 1.0f, flipPivot)
                            DrawScope.t(canvasScope, bitmap, colorFilter)
                        } finally {
                            drawContext.a().p()
                            drawContext.f(oldBlock)
                        }
                    } else {
                        DrawScope.t(canvasScope, bitmap, colorFilter)
                    }
                }
                return Unit
            }

            1 -> {
                val binding = firstCapture as VariationOverviewImageCellBinding
                val variation = secondCapture as VariationValue
                val adapter = fourthCapture as ImageVariationPreviewAdapter

                binding.image.setImageUrl(variation.imagePath, null)
                binding.textView.text = variation.formattedVariationName

                val viewTag = variation.formattedVariationName

                val selectedState = thirdCapture
                // The description is the formatted name plus a suffix when selected, e.g. "Red"
                // becomes "Red, Selected", and stays "Red" otherwise.
                val selectedDesc = if (selectedState) ", Selected" else ""

                binding.root.contentDescription = viewTag + selectedDesc
                binding.selected = selectedState
                // setOnClickListener replaces any earlier listener, so a reused cell reports the
                // variation it was last bound to.
                binding.root.setOnClickListener {
                    adapter.onItemClick(variation)
                }
                return Unit
            }
            else -> {
                // Reached for any caseId other than 0 and 1; the root view must be a
                // MaterialButton for the cast below to succeed.
                val binding = firstCapture as VariationOverviewTextCellBinding
                val variation = secondCapture as VariationValue
                val adapter = fourthCapture as TextVariationPreviewAdapter
                val isSelected = thirdCapture

                binding.variation = variation
                binding.selected = isSelected

                val button = binding.root as MaterialButton
                // Selection switches between two stroke-width dimensions, alongside the selected
                // flag set on the binding.
                val strokeRes =
                    if (isSelected) R.dimen.variation_button_selected_stroke_width
                    else R.dimen.button_outline_stroke_width
                button.setStrokeWidthResource(strokeRes)

                button.setOnClickListener {
                    adapter.onItemClick(variation)
                }
                return Unit
            }
        }
    }
}
