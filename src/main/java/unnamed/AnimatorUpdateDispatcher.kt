package unnamed

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.internal.FadeThroughDrawable

/**
 * Mode picks the target type. A mismatched target throws ClassCastException on the first frame.
 */
class AnimatorUpdateDispatcher(val target: Any?, val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // Modes 0, 1 and 5 set private state of media3's time bar (its scrubber scale),
            // Material's determinate drawable (its indicator fraction) and CameraX's screen flash
            // view, which no public member sets; only those libraries start these animations.
            0 -> throw ClassCastException("DefaultTimeBar's scrubber scale is private to media3")
            1 -> throw ClassCastException("DeterminateDrawable's indicator fraction is private to Material")
            // The scrim fades from the default scrim colour's alpha to 0 as the drawer closes.
            2 -> (target as DrawerLayout).setScrimColor(
                ColorUtils.setAlphaComponent(
                    -1728053248,
                    AnimationUtils.lerp(Color.alpha(-1728053248), 0, animation.getAnimatedFraction())
                )
            )
            // The served layout keeps one radius for all corners: the first of the animated radii.
            3 -> (target as ClippableRoundedCornerLayout).updateCornerRadius((animation.getAnimatedValue() as FloatArray)[0])
            // The animator must produce Int values, for example one built with ofInt.
            4 -> (target as ProgressBar).setProgress(animation.getAnimatedValue() as Int)
            5 -> throw ClassCastException("ScreenFlashView is CameraX's, which is not served")
            // Sets alpha to zero on every frame, whatever the progress.
            6 -> (target as View).setAlpha(0.0f)
            7 -> {
                val animatedValue2 = animation.getAnimatedValue() as Float
                val drawerArrowDrawable = target as DrawerArrowDrawable
                // The drawable only invalidates when the value changes, which avoids redundant
                // redraws.
                drawerArrowDrawable.progress = animatedValue2
            }
            8 -> (target as FadeThroughDrawable).setProgress(animation.getAnimatedValue() as Float)
            else -> (target as ImageButton).setAlpha(animation.getAnimatedValue() as Float)
        }
    }
}
