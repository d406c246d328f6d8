/*
 * Gathers static one-line wrappers around android.graphics.RenderNode setters and around
 * construction of MediaCodecInfo.VideoCapabilities.PerformancePoint, so callers reach these
 * platform types through plain static calls. Both platform classes exist only from API level 29,
 * so callers must run on that level or later. The RenderNode setters return boolean results, and
 * the wrappers here discard them.
 */
package unnamed;

import android.graphics.RenderNode;
import android.media.MediaCodecInfo;

public abstract class RenderNodeHelper {
    public static void resetRotationY(RenderNode rn) {
        rn.setRotationY(0.0f);
    }

    public static void resetRotationZ(RenderNode rn) {
        rn.setRotationZ(0.0f);
    }

    public static void resetTranslationY(RenderNode rn) {
        rn.setTranslationY(0.0f);
    }

    public static RenderNode createGraphicsLayer() {
        // The name passed to the constructor is a debugging label, and drawing does not depend on
        // it.
        return new RenderNode("graphicsLayer");
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint defaultPerformancePoint() {
        // Fixed default of 1280 by 720 pixels at 60 frames per second.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static void noOp() {}

    public static void resetRotationX(RenderNode rn) {
        rn.setRotationX(0.0f);
    }

    public static void setPivotX(RenderNode rn, float pivotX) {
        rn.setPivotX(pivotX);
    }

    public static void setAmbientShadowColor(RenderNode rn, int color) {
        rn.setAmbientShadowColor(color);
    }

    public static void setPosition(RenderNode rn, int left, int top, int right, int bottom) {
        rn.setPosition(left, top, right, bottom);
    }

    public static void setClipToBounds(RenderNode rn, boolean clipToBounds) {
        rn.setClipToBounds(clipToBounds);
    }

    /**
     * Clears any explicit pivot, so rotation and scaling fall back to the default pivot at the
     * node's center.
     */
    public static void resetPivot(RenderNode rn) {
        rn.resetPivot();
    }

    public static void setPivotY(RenderNode rn, float pivotY) {
        rn.setPivotY(pivotY);
    }

    public static void setSpotShadowColor(RenderNode rn, int color) {
        rn.setSpotShadowColor(color);
    }

    /**
     * Has the same effect as setClipToBounds(rn, false).
     */
    public static void disableClipToBounds(RenderNode rn) {
        rn.setClipToBounds(false);
    }

    public static void setCameraDistance(RenderNode rn, float distance) {
        rn.setCameraDistance(distance);
    }

    public static void resetTranslationX(RenderNode rn) {
        rn.setTranslationX(0.0f);
    }
}
