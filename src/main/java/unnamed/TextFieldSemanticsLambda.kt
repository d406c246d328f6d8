/*
 * Performs a text field's semantics actions, with each instance doing the one action chosen by
 * caseBlockVersion whenever invoke is called with that action's argument. Every branch reads or
 * writes the shared state of the CoreTextFieldSemanticsModifierNode. Each branch returns true when
 * it handled the action and false otherwise. The secondary constructor ignores its receiver and
 * always builds the insert-text action, version 3.
 */
package unnamed

import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.TextFieldValue

/** Semantics actions of a text field: autofill, layout result, set text and insert text at the cursor. */
class TextFieldSemanticsLambda(
    val node: CoreTextFieldSemanticsModifierNode,
    val caseBlockVersion: Int
) : (Any?) -> Any? {

    constructor(node: CoreTextFieldSemanticsModifierNode, receiver: SemanticsPropertyReceiver) :
        this(node, 3)

    override fun invoke(input: Any?): Any? {
        // Any version other than 0, 1 or 2 reaches the insert-text branch.
        return when (caseBlockVersion) {
            0 -> {
                val text = input as AnnotatedString
                // Only version 0 sets these two state flags before replacing the text; version 2
                // replaces the text without touching them.
                node.state.t.value = true
                node.state.s.value = true
                CoreTextFieldSemanticsModifierNode.X0(node.state, text.text, node.readOnly, node.enabled)
                true
            }

            1 -> {
                val results = input as MutableList<Any?>
                // When no layout has been recorded yet, the branch returns false and leaves the
                // list unchanged.
                if (node.state.layoutResult != null) {
                    results.add(node.state.layoutResult!!.value)
                    true
                } else {
                    false
                }
            }

            2 -> {
                val text = input as AnnotatedString
                CoreTextFieldSemanticsModifierNode.X0(node.state, text.text, node.readOnly, node.enabled)
                true
            }

            else -> {
                val text = input as AnnotatedString
                // A read-only or disabled field rejects insertion and returns false without
                // changing anything.
                if (!node.readOnly && node.enabled) {
                    val session = node.state.inputSession
                    if (session != null) {
                        // Finishing composition first commits any pending composing text, and new
                        // cursor position 1 then places the cursor after the inserted text.
                        val commands = listOf<EditCommand>(
                            FinishComposingTextCommand(),
                            CommitTextCommand(text, 1)
                        )
                        val state = node.state
                        val processor = state.processor
                        val onValueChange = state.onValueChange
                        // The processor applies the commands to its buffer and returns the new
                        // value, which goes first to the input session and then to the
                        // value-change listener.
                        val value = processor.apply(commands)
                        session.updateState(null, value)
                        onValueChange(value)
                    } else {
                        // no input session: replace the selection directly and put the cursor after the text
                        val current = node.value
                        val newText = current.text
                            .replaceRange(current.selection.start, current.selection.end, text)
                            .toString()
                        // For example, text "hello" with selection 1..3 and inserted "XY" gives
                        // "hXYlo", with the cursor at 1 + 2 = 3.
                        val cursor = node.value.selection.start + text.text.length
                        node.state.onValueChange(TextFieldValue(newText, TextRange(cursor, cursor)))
                    }
                    true
                } else {
                    false
                }
            }
        }
    }
}
