/*
 * Checks a text link scope without taking an argument, with kind choosing the variant. Kinds 0 and
 * 1 behave the same: with no scope they return false, and otherwise they delegate to a kind-2
 * instance over the same scope. Kind 2 compares the scope's annotated text with the text recorded
 * in its current layout result.
 */
package unnamed

import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult

public final class TextLinkCheck(public val scope: TextLinkScope?, public val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> if (this.scope != null) {
                // Kind 2 asserts the scope with !!, so this null check is what keeps a missing
                // scope from throwing NullPointerException.
                return TextLinkCheck(scope, 2).invoke() as Boolean
            } else {
                return false
            }

            1 -> if (this.scope != null) {
                return TextLinkCheck(scope, 2).invoke() as Boolean
            } else {
                return false
            }

            else -> {
                val text = this.scope!!
                val linkText: AnnotatedString = text.b
                // The state holds a nullable layout result, which is null until text has been laid
                // out.
                val layoutResult = (text.a as SnapshotMutableStateImpl<*>).value as TextLayoutResult?
                val layoutInput: TextLayoutInput? = layoutResult?.a
                // With no layout result the right side is null and the non-null linkText never
                // equals it, so the check gives false.
                return linkText == layoutInput?.a
            }
        }
    }
}
