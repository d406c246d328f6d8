/*
 * Adapts a per-frame callback to a function taking one Long. Each call passes the frame time, the
 * stored start velocity, animation, state and frame handler, and the scope read from the shared
 * reference, to e.
 */
package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.e
import kotlin.jvm.internal.Ref

class AnimationFrameCallback(
    val animationScopeRef: Ref.ObjectRef<AnimationScope<*, *>?>,
    val startVelocity: Float,
    val animation: Animation<*, *>,
    val state: AnimationState<*, *>,
    val onFrame: ((Any) -> Unit),
) : Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        // The reference must hold a scope before the first frame arrives. A null element throws
        // NullPointerException here.
        val animationScope = animationScopeRef.element!!
        e(
            animationScope,
            p1,
            startVelocity,
            animation,
            state,
            onFrame
        )
    }
}
