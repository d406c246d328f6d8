/*
 * Animates a ProgressBar from its current progress to a target value, and does nothing if it is
 * already there.
 */
package com.bralalin.mobile.orders

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import unnamed.AnimatorUpdateDispatcher

fun animateProgress(progress: ProgressBar, value: Int) {
    if (progress.progress == value) {
        return
    }
    ValueAnimator.ofInt(progress.progress, value).apply {
        addUpdateListener(AnimatorUpdateDispatcher(progress, 4))
        interpolator = when {
            // Targets below 33 use decelerate, 33 to 90 use bounce, and above 90 use
            // accelerate-decelerate.
            value <= 90 -> if (value < 33) DecelerateInterpolator() else BounceInterpolator()

            else -> AccelerateDecelerateInterpolator()
        }
        // The duration depends on the target, not on the distance travelled: 40 takes 1000 ms, and
        // 72 or more is capped at 1800 ms.
        duration = (value * 25).coerceAtMost(1800).toLong()
        start()
    }

}
