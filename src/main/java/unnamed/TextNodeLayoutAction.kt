/*
 * Performs one of three text operations on a TextStringSimpleNode, chosen by kind, and returns a
 * Boolean. Kind 0 builds a TextLayoutResult from the node's layout cache and appends it to the
 * given list. Kind 1 stores new substitution text and brings its paragraph layout cache in line
 * with the node. Other kinds set a Boolean flag on the existing substitution value. Kinds 1 and 2
 * share node.z: kind 1 creates it on first use and kind 2 only updates it, so kind 2 does nothing
 * until kind 1 has run.
 */
package unnamed

import androidx.compose.foundation.text.modifiers.LayoutCacheOperation
import androidx.compose.foundation.text.modifiers.ParagraphLayoutCache
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DrawModifierNodeKt
import androidx.compose.ui.node.LayoutModifierNodeKt
import androidx.compose.ui.node.SemanticsModifierNodeKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

class TextNodeLayoutAction(val node: TextStringSimpleNode, val kind: Int) : (Any?) -> Any {

        @Suppress("UNCHECKED_CAST")
        override fun invoke(argument: Any?): Any {
            // Any kind other than 0 and 1, including negatives, reaches the flag branch and
            // expects a Boolean argument.
            when (kind) {
                0 -> {
                    var result = false
                    val it = argument as MutableList<TextLayoutResult>
                    val layoutCache = node.U0()
                    val localTextStyle = node.p
                    val colorProducer = node.v
                    // Copies node.p, taking the color from node.v's a() when node.v is present and
                    // from Color.i otherwise; the remaining arguments are fixed values.
                    val textStyle = TextStyle.e(
                        localTextStyle,
                        (if (colorProducer != null) colorProducer.a() else Color.i),
                        0L,
                        null,
                        0L,
                        0,
                        0L,
                        16777214
                    )
                    val layoutDirection = layoutCache.o
                    var textLayoutResult: TextLayoutResult? = null
                    // A result is produced only when layoutCache.o, layoutCache.i, layoutCache.j
                    // and layoutCache.n are all non-null. Otherwise the list is left unchanged and
                    // false is returned.
                    if (layoutDirection != null) {
                        val density = layoutCache.i
                        if (density != null) {
                            val annotatedString = AnnotatedString(layoutCache.text)
                            if (layoutCache.j != null && layoutCache.n != null) {
                                // Clears bits 2 to 32 of the packed constraints
                                val constraints = layoutCache.p and 0x1fffffffcL.inv()
                                // For example, packed constraints 0x100000007 become 0x3: bits 0
                                // and 1 survive, bits 2 to 32 are cleared, and any bits from 33 up
                                // are kept.
                                val textLayoutInput =
                                    TextLayoutInput(
                                        annotatedString,
                                        textStyle,
                                        emptyList(),
                                        layoutCache.f,
                                        layoutCache.e,
                                        layoutCache.d,
                                        density,
                                        layoutDirection,
                                        layoutCache.c,
                                        constraints
                                    )
                                // Layout is run again from new intrinsics rather than taken from
                                // the cache, with the same masked constraints as the layout input,
                                // so the result's input and paragraph agree.
                                val multiParagraph = MultiParagraph(
                                    MultiParagraphIntrinsics(
                                        annotatedString,
                                        textStyle,
                                        emptyList(),
                                        density,
                                        layoutCache.c
                                    ),
                                    constraints,
                                    layoutCache.f,
                                    layoutCache.d
                                )
                                textLayoutResult = TextLayoutResult(
                                    textLayoutInput,
                                    multiParagraph,
                                    layoutCache.l
                                )
                            }
                        }
                    }
                    if (textLayoutResult != null) {
                        it.add(textLayoutResult)
                        result = true
                    }
                    return result
                }

                1 -> {
                    // Only the plain text of the annotated string is kept; the argument must be an
                    // AnnotatedString.
                    val text = (argument as AnnotatedString).b
                    var textSubstitutionValue = node.z
                    if (textSubstitutionValue != null) {
                        // When the text is equal to the stored text, the cache is left as it is.
                        if (text != textSubstitutionValue.b) {
                            textSubstitutionValue.b = text
                            val paragraphLayoutCache = textSubstitutionValue.d
                            if (paragraphLayoutCache != null) {
                                paragraphLayoutCache.text = text
                                paragraphLayoutCache.b = node.p
                                paragraphLayoutCache.c = node.q
                                paragraphLayoutCache.d = node.r
                                paragraphLayoutCache.e = node.s
                                paragraphLayoutCache.f = node.t
                                paragraphLayoutCache.g = node.u
                                // Shifts the previous value left by two bits and ORs in
                                // LayoutCacheOperation.c; for example, an earlier s of 1 becomes 4
                                // before the OR.
                                paragraphLayoutCache.s = LayoutCacheOperation.c or (paragraphLayoutCache.s shl 2)
                                paragraphLayoutCache.c()
                            }
                        }
                    } else {
                        // First substitution: node.o is stored alongside the new text, and a fresh
                        // cache is built from the same node values the update path copies.
                        textSubstitutionValue = TextStringSimpleNode.TextSubstitutionValue(
                            node.o,
                            text
                        )
                        val paragraphLayoutCache = ParagraphLayoutCache(
                            text,
                            node.p,
                            node.q,
                            node.r,
                            node.s,
                            node.t,
                            node.u
                        )
                        // The new cache receives node.U0().i, the value kind 0 reads as density,
                        // before it is stored in node.z.
                        paragraphLayoutCache.d(node.U0().i)
                        textSubstitutionValue.d = paragraphLayoutCache
                        node.z = textSubstitutionValue
                    }
                    // These three node calls run on every kind 1 call, whether the text was
                    // updated, created or unchanged, and true is always returned.
                    SemanticsModifierNodeKt.a(node)
                    LayoutModifierNodeKt.a(node)
                    DrawModifierNodeKt.a(node)
                    return true
                }

                else -> {
                    var result = false
                    val it = argument as Boolean
                    val textSubstitutionValue = node.z
                    // Without a substitution value, the flag is dropped, no node calls are made
                    // and false is returned.
                    if (textSubstitutionValue != null) {
                        textSubstitutionValue.c = it
                        SemanticsModifierNodeKt.a(node)
                        LayoutModifierNodeKt.a(node)
                        DrawModifierNodeKt.a(node)
                        result = true
                    }
                    return result
                }
            }
        }
    }
