/*
 * Groups three callbacks that act on one TextAnnotatedStringNode, with kind choosing the callback.
 * Kind 0 appends to the caller's list a copy of the node's current layout result, with its style
 * recoloured, and reports whether it appended one. Kind 1 stores substitution text: it either
 * updates the node's existing substitution and its layout cache, or creates both and attaches them
 * to node.D. Kind 2 sets a Boolean flag on that substitution, after passing it to the callback in
 * z if one is set. Kinds 1 and 2 then call the a functions of the semantics, layout and draw
 * modifier-node files on the node, in that order.
 */
package unnamed

import androidx.compose.foundation.text.modifiers.MultiParagraphLayoutCache
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.node.DrawModifierNodeKt
import androidx.compose.ui.node.LayoutModifierNodeKt
import androidx.compose.ui.node.SemanticsModifierNodeKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

public final class TextNodeAction(public val node: TextAnnotatedStringNode, public val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val results = value as MutableList<TextLayoutResult>
                val node = this.node
                var result: TextLayoutResult? = null
                // When this is null, as before the first layout, nothing is appended and the
                // callback returns false.
                val element: TextLayoutResult? = node.U0().n
                if (element != null) {
                    val input: TextLayoutInput = element.a
                    val colorProducer: ColorProducer? = node.y
                    val color = if (colorProducer != null) colorProducer.a() else Color.i
                    // Same layout input, but with the style's color replaced by the resolved one
                    val layoutInput = TextLayoutInput(
                        input.a,
                        TextStyle.e(node.p, color, 0L, null, 0L, 0, 0L, 0xFFFFFE),
                        input.c,
                        input.d,
                        input.e,
                        input.f,
                        input.g,
                        input.h,
                        input.i,
                        input.j,
                    )

                    // The copy reuses the existing MultiParagraph and element.c unchanged, so no
                    // new layout is computed; only the input's style differs.
                    val multiParagraph: MultiParagraph = element.b
                    result = TextLayoutResult(layoutInput, multiParagraph, element.c)
                    results.add(result)
                }

                // True exactly when one result was appended.
                return result != null
            }

            1 -> {
                val text = value as AnnotatedString
                val node = this.node
                val textSubstitution: TextAnnotatedStringNode.TextSubstitutionValue? = node.D
                if (textSubstitution != null) {
                    // Equal text skips the rebuild, but the three node calls below still run and
                    // true is returned.
                    if (text != textSubstitution.b) {
                        textSubstitution.b = text
                        val multiParagraphLayoutCache: MultiParagraphLayoutCache? = textSubstitution.d
                        if (multiParagraphLayoutCache != null) {
                            // Updates the existing cache in place with the new text and the node's
                            // current text parameters; if the substitution has no cache, only the
                            // stored text changes.
                            multiParagraphLayoutCache.g(
                                text,
                                node.p,
                                node.q,
                                node.s,
                                node.t,
                                node.u,
                                node.v,
                                emptyList(),
                            )
                        }
                    }
                } else {
                    // The first substitution pairs node.o with the new text.
                    val newSubstitution = TextAnnotatedStringNode.TextSubstitutionValue(node.o, text)

                    val multiParagraphLayoutCache = MultiParagraphLayoutCache(
                        text,
                        node.p,
                        node.q,
                        node.s,
                        node.t,
                        node.u,
                        node.v,
                        emptyList(),
                    )

                    // The cache is set up through d with U0().j before it is stored on the
                    // substitution and on node.D; the update path above does not repeat this call.
                    multiParagraphLayoutCache.d(node.U0().j)
                    newSubstitution.d = multiParagraphLayoutCache
                    node.D = newSubstitution
                }

                // These run after both branches, including the one where the text was unchanged.
                SemanticsModifierNodeKt.a(node)
                LayoutModifierNodeKt.a(node)
                DrawModifierNodeKt.a(node)
                return true
            }

            else -> {
                val enabled = value as Boolean
                val node = this.node
                val textSubstitution: TextAnnotatedStringNode.TextSubstitutionValue? = node.D
                if (textSubstitution == null) {
                    // With no substitution, kind 2 changes nothing and returns false.
                    return false
                } else {
                    val textSubstitutionFallbackDisposable = node.z
                    // The z callback receives the substitution before the flag is written.
                    textSubstitutionFallbackDisposable?.invoke(textSubstitution)

                    // node.D is read again rather than reusing textSubstitution, so the flag goes
                    // to whatever value is there after the callback; if that is null, no flag is
                    // set but true is still returned.
                    val textSubstitution2: TextAnnotatedStringNode.TextSubstitutionValue? = node.D
                    if (textSubstitution2 != null) {
                        textSubstitution2.c = enabled
                    }

                    SemanticsModifierNodeKt.a(node)
                    LayoutModifierNodeKt.a(node)
                    DrawModifierNodeKt.a(node)
                    return true
                }
            }
        }
    }
}
