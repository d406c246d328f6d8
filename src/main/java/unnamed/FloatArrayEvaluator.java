/*
 * Interpolates two eight-element float arrays entry by entry for an Android animator. Each pair of
 * entries and the fraction go to AnimationUtils.a, and the results are returned in a new array.
 */
package unnamed;

import android.animation.TypeEvaluator;

import com.google.android.material.animation.AnimationUtils;

public final class FloatArrayEvaluator implements TypeEvaluator {

    @Override
    public final Object evaluate(float fraction, Object startObj, Object endObj) {
        // Both arrays need at least eight entries, or indexing throws
        // ArrayIndexOutOfBoundsException. Entries past index 7 are ignored, and neither input is
        // written to.
        float[] start = (float[]) startObj;
        float[] end = (float[]) endObj;
        float v0 = AnimationUtils.a(start[0], end[0], fraction);
        float v1 = AnimationUtils.a(start[1], end[1], fraction);
        float v2 = AnimationUtils.a(start[2], end[2], fraction);
        float v3 = AnimationUtils.a(start[3], end[3], fraction);
        float v4 = AnimationUtils.a(start[4], end[4], fraction);
        float v5 = AnimationUtils.a(start[5], end[5], fraction);
        float v6 = AnimationUtils.a(start[6], end[6], fraction);
        return new float[]{v0, v1, v2, v3, v4, v5, v6, AnimationUtils.a(start[7], end[7], fraction)};
    }

}
