/*
 * Answers one of two questions about a transition, chosen by type. Type 0 returns true unless all
 * of these hold: b's value equals c(), e holds Long.MIN_VALUE, and f's value is false. Other types
 * return b().
 */
package unnamed

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.SnapshotMutableLongStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl

class TransitionIdleCheck(val transition: Transition<*>, val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                !((transition.b as SnapshotMutableStateImpl<*>).value == transition.c() &&
                        (transition.e as SnapshotMutableLongStateImpl).i() == Long.MIN_VALUE &&
                        !((transition.f as SnapshotMutableStateImpl<*>).value as Boolean))
            }
            else -> transition.b()
        }
    }
}
