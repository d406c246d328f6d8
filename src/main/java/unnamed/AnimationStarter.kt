/*
 * Starts a frame-driven animation from the time of its first frame. Invoked with that frame time
 * in nanoseconds, it builds an AnimationScope, passes it to e with the threshold, animation, state
 * and onFrame, then stores it in scopeRef for the caller.
 */
package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.e
import kotlin.jvm.internal.Ref

class AnimationStarter<T, V : AnimationVector>(
  val scopeRef: Ref.ObjectRef<AnimationScope<T, V>?>,
  val initialValue: T,
  val animation: Animation<T, V>,
  val initialVelocity: V,
  val animationState: AnimationState<T, V>,
  val threshold: Float,
  val onFrame: (AnimationScope<T, V>) -> Unit,
) : (Long) -> Unit {
  override fun invoke(startFrameAnimation: Long) {
    val scope = AnimationScope(
      initialValue = initialValue,
      typeConverter = animation.typeConverter,
      initialVelocity = initialVelocity,
      lastFrameTimeNanos = startFrameAnimation,
      targetValue = animation.targetValue,
      startTimeNanos = startFrameAnimation,
      onCancel = {
        animationState.isRunning = false
      },
    )
    e(scope, startFrameAnimation, threshold, animation, animationState, onFrame)
    scopeRef.element = scope
  }
}
