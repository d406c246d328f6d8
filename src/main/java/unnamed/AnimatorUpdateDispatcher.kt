package unnamed

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.camera.view.ScreenFlashView
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import androidx.media3.ui.DefaultTimeBar
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.internal.FadeThroughDrawable
import com.google.android.material.navigation.DrawerLayoutUtils
import com.google.android.material.progressindicator.DeterminateDrawable

/**
 * Mode picks the target type. A mismatched target throws ClassCastException on the first frame.
 */
class AnimatorUpdateDispatcher(val target: Any?, val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> DefaultTimeBar.a(target as DefaultTimeBar, animation)
            1 -> {
                val drawable = target as DeterminateDrawable
                // Ignores the passed animation and takes the fraction from drawable.u instead.
                drawable.q.e = drawable.v.getInterpolation(drawable.u.getAnimatedFraction())
            }
            2 -> (target as DrawerLayout).setScrimColor(
                ColorUtils.e(
                    -1728053248,
                    AnimationUtils.c(animation.getAnimatedFraction(), DrawerLayoutUtils.a, 0)
                )
            )
            3 -> (target as ClippableRoundedCornerLayout).updateCornerRadii((animation.getAnimatedValue()) as FloatArray)
            // The animator must produce Int values, for example one built with ofInt.
            4 -> (target as ProgressBar).setProgress(animation.getAnimatedValue() as Int)
            5 -> ScreenFlashView.a(target as ScreenFlashView, animation)
            // Sets alpha to zero on every frame, whatever the progress.
            6 -> (target as View).setAlpha(0.0f)
            7 -> {
                val animatedValue2 = animation.getAnimatedValue() as Float
                val drawerArrowDrawable = target as DrawerArrowDrawable
                // Only invalidates when the value changes, which avoids redundant redraws.
                if (drawerArrowDrawable.i != animatedValue2) {
                    drawerArrowDrawable.i = animatedValue2
                    drawerArrowDrawable.invalidateSelf()
                }
            }
            8 -> (target as FadeThroughDrawable).a(animation.getAnimatedValue() as Float)
            else -> (target as ImageButton).setAlpha(animation.getAnimatedValue() as Float)
        }
    }
}
