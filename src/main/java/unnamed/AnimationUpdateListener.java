/*
 * Listens to ValueAnimator frames and uses kind to choose how target and payload are read on each
 * frame. Kind 0 hands an AppBarLayout, a MaterialShapeDrawable and the animator to AppBarLayout.a.
 * Kind 1 redraws a progress drawable. Kind 2 copies a Rect onto a helper's view. Kind 3 updates a
 * shape background from the animated fraction. Any other kind forwards the frame to a
 * ViewPropertyAnimatorUpdateListener.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.ExpandCollapseAnimationHelper;
import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.progressindicator.DeterminateDrawable;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Holds the second object for the chosen kind, such as the shape drawable, the progress spec
     * or the target Rect; its type must match kind or the cast in onAnimationUpdate throws.
     */
    public final Object payload;
    public final Object target;
    public final int kind;

    /**
     * The caller must pair n with matching target and payload types, because nothing is checked
     * until the first frame casts them.
     */
    public AnimationUpdateListener(int n, Object object, Object object2) {
        this.kind = n;
        this.target = object;
        this.payload = object2;
    }

    /**
     * Fixes kind at 3, so target is treated as a View and payload as its shape drawable.
     */
    public AnimationUpdateListener(View view, MaterialShapeDrawable materialShapeDrawable) {
        this.kind = 3;
        this.payload = materialShapeDrawable;
        this.target = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0: {
                AppBarLayout appBarLayout = (AppBarLayout)this.target;
                MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable)this.payload;
                AppBarLayout.a(appBarLayout, materialShapeDrawable, valueAnimator);
                return;
            }
            case 1: {
                DeterminateDrawable determinateDrawable = (DeterminateDrawable)this.target;
                BaseProgressIndicatorSpec baseProgressIndicatorSpec = (BaseProgressIndicatorSpec)this.payload;
                // Invalidates only when spec.b(true) is true, spec.m is nonzero and the drawable
                // is visible; if any test fails, the frame is skipped with no redraw.
                if (baseProgressIndicatorSpec.b(true) && baseProgressIndicatorSpec.m != 0 && determinateDrawable.isVisible()) {
                    determinateDrawable.invalidateSelf();
                }
                return;
            }
            case 2: {
                ExpandCollapseAnimationHelper expandCollapseAnimationHelper = (ExpandCollapseAnimationHelper)this.target;
                Rect rect = (Rect)this.payload;
                // Each edge of the rect is set directly on the helper's view b, so its bounds
                // equal the rect on every frame.
                View view = expandCollapseAnimationHelper.b;
                view.setLeft(rect.left);
                view.setTop(rect.top);
                view.setRight(rect.right);
                view.setBottom(rect.bottom);
                return;
            }
            case 3: {
                View view = (View)this.target;
                MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable)this.payload;
                // Passes the reverse of the fraction: at fraction 0.25 the drawable gets 0.75, and
                // at the end of the animation it gets 0.
                materialShapeDrawable.t(1.0f - valueAnimator.getAnimatedFraction());
                view.setBackground(materialShapeDrawable);
                view.setAlpha(1.0f);
                return;
            }
        }
        // Every kind other than 0 to 3, including negative values, lands here and needs target to
        // be a ViewPropertyAnimatorUpdateListener.
        ViewPropertyAnimatorUpdateListener viewPropertyAnimatorUpdateListener = (ViewPropertyAnimatorUpdateListener)this.target;
        viewPropertyAnimatorUpdateListener.a();
    }
}
